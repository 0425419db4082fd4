/*
 * Stand-in for the Facebook SDK's login (the SDK can't run here). It asks for the sign-in with
 * startActivityForResult, and the answer comes back through CallbackManager.onActivityResult: an OK
 * result signs in the stand-in account that its extras carry (token, uid, name, link, and friends
 * as a JSON array). As in the SDK, the profile is loaded after the token, so it arrives on the main
 * looper after the login's answer.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginManager {

	public static final String ACTION = "com.facebook.login.LOGIN";
	public static final int REQUEST_CODE = 64206;

	private static LoginManager instance = null;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, callback, LoginManager::signIn);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(ACTION).putExtra("permissions", permissions.toArray(new String[0]));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	private static LoginResult signIn(Intent data) {
		if (data == null || data.getStringExtra("token") == null) {
			return null;
		}
		String uid = data.getStringExtra("uid");
		String friends = data.getStringExtra("friends");
		try {
			AccessToken.setCurrentAccessToken(new AccessToken(data.getStringExtra("token"), uid, new JSONArray(friends == null ? "[]" : friends)));
		} catch (JSONException e) {
			return null;
		}
		final Profile profile = new Profile(uid, data.getStringExtra("name"), data.getStringExtra("link"));
		new Handler(Looper.getMainLooper()).post(() -> Profile.setCurrentProfile(profile));
		return new LoginResult();
	}
}
