/*
 * Stand-in for Facebook's Android SDK 3.x (a sign-in and share service that needs Facebook's
 * servers). Only the members this project calls. Not Facebook's code.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
