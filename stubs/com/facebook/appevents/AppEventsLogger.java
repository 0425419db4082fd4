/* Stand-in for the Facebook SDK's app-event logger (Facebook's servers can't be reached here): it logs each event. */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		Log.i(TAG, "logEvent " + eventName);
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.i(TAG, "logEvent " + eventName + " " + parameters);
	}

	public static void activateApp(Application application) {
		Log.i(TAG, "activateApp " + application.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i(TAG, "deactivateApp " + context.getPackageName());
	}
}
