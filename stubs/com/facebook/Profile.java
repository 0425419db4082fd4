/* Stand-in for the Facebook SDK's profile (see AccessToken): the signed-in stand-in account's. */
package com.facebook;

public class Profile {

	private static Profile current = null;

	final String id;
	private final String name;
	final String link;

	public Profile(String id, String name, String link) {
		this.id = id;
		this.name = name;
		this.link = link;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}

	/** The stand-in's profile comes with its token at sign-in: there is nothing to fetch. */
	public static void fetchProfileForCurrentAccessToken() {
	}

	public String getName() {
		return name;
	}
}
