/*
 * Stand-in for Facebook's Android SDK 3.x (a sign-in and share service that needs Facebook's
 * servers). Only the members this project calls. Not Facebook's code.
 */
package com.facebook;

public enum SessionState {
	OPENED,
	CLOSED_LOGIN_FAILED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED_LOGIN_FAILED;
	}
}
