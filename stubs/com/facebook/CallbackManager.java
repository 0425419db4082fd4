/*
 * Stand-in for the Facebook SDK's callback manager (see AccessToken). Login and the share dialogs
 * ask for their result with startActivityForResult, as the real SDK does, and their answer comes
 * back only through onActivityResult: OK succeeds with what the result carries, cancelled cancels,
 * anything else is an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	/** Reads the success result from an OK activity result; null when it carries none. */
	public interface ResultReader<RESULT> {
		RESULT read(Intent data);
	}

	private final Map<Integer, Registration<?>> registrations = new HashMap<Integer, Registration<?>>();

	public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
		registrations.put(requestCode, new Registration<RESULT>(callback, reader));
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Registration<?> registration = registrations.get(requestCode);
		if (registration == null) {
			return false;
		}
		registration.answer(resultCode, data);
		return true;
	}

	private static class Registration<RESULT> {
		private final FacebookCallback<RESULT> callback;
		private final ResultReader<RESULT> reader;

		Registration(FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
			this.callback = callback;
			this.reader = reader;
		}

		void answer(int resultCode, Intent data) {
			RESULT result = resultCode == Activity.RESULT_OK ? reader.read(data) : null;
			if (result != null) {
				callback.onSuccess(result);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				callback.onCancel();
			} else {
				callback.onError(new FacebookException("request failed with result " + resultCode));
			}
		}
	}
}
