/* Stand-in for the Facebook SDK's start (see AccessToken): it stores no sign-in between starts. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

	public static void sdkInitialize(Context context) {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
		Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
