/*
 * Stand-in for Facebook's Android SDK 3.x (a sign-in and share service that needs Facebook's
 * servers). Only the members this project calls. Not Facebook's code.
 * A login opens the session at once and reports through the status callback on the main looper,
 * unless a test's own call to failNextLogin made it fail (or cancel) with the given error.
 * A test's own call to changeState stands for Facebook changing an open session (a token refresh).
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private static FacebookException nextLoginError;

	private SessionState state;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Test control: the next login fails with this error (a cancellation is one too). */
	public static void failNextLogin(FacebookException error) {
		nextLoginError = error;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session session = new Session();
		final FacebookException error = nextLoginError;
		nextLoginError = null;
		session.state = error == null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		activeSession = session;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.call(session, session.state, error);
			}
		});
		return session;
	}

	public void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Test control: the session takes this state and tells its callbacks. */
	public void changeState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, state, null);
		}
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}
}
