/*
 * Stand-in for the Facebook SDK's access token (the SDK can't run here and Facebook's servers
 * can't be reached): the signed-in stand-in account, with the friends that GraphRequest answers.
 */
package com.facebook;

import org.json.JSONArray;

public class AccessToken {

	private static AccessToken current = null;

	private final String token;
	private final String userId;
	final JSONArray friends;

	public AccessToken(String token, String userId, JSONArray friends) {
		this.token = token;
		this.userId = userId;
		this.friends = friends;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
