/*
 * Stand-in for the Facebook SDK's profile (see AccessToken): the signed-in stand-in account's. As
 * in the SDK, a change reaches the trackers later, posted to the main looper.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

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

	public static void setCurrentProfile(final Profile profile) {
		final Profile old = current;
		current = profile;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (ProfileTracker tracker : new ArrayList<ProfileTracker>(ProfileTracker.tracking)) {
				tracker.onCurrentProfileChanged(old, profile);
			}
		});
	}

	/** The stand-in's sign-in already loads the profile (see LoginManager): there is nothing more to fetch. */
	public static void fetchProfileForCurrentAccessToken() {
	}

	public String getName() {
		return name;
	}
}
