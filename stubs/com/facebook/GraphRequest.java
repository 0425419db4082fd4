/*
 * Stand-in for the Facebook SDK's Graph API request (Facebook's servers can't be reached here): it
 * answers on the main looper from the signed-in stand-in account (me: the asked fields of id, name
 * and link; my friends: the account's list), with an error when its token is not the signed-in one.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback meCallback;
	private final GraphJSONArrayCallback friendsCallback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback) {
		this.accessToken = accessToken;
		this.meCallback = meCallback;
		this.friendsCallback = friendsCallback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback, null);
	}

	public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
		return new GraphRequest(accessToken, null, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(this::execute);
	}

	private void execute() {
		boolean signedIn = accessToken != null && accessToken == AccessToken.getCurrentAccessToken();
		GraphResponse response = new GraphResponse(signedIn ? null : new FacebookException("no signed-in user for this token"));
		if (meCallback != null) {
			meCallback.onCompleted(signedIn ? me() : null, response);
		} else {
			friendsCallback.onCompleted(signedIn ? accessToken.friends : null, response);
		}
	}

	private JSONObject me() {
		Profile profile = Profile.getCurrentProfile();
		try {
			JSONObject all = new JSONObject().put("id", profile.id).put("name", profile.getName()).put("link", profile.link);
			return new JSONObject(all, parameters.getString("fields", "id,name").split(","));
		} catch (JSONException e) {
			throw new FacebookException(e.toString());
		}
	}
}
