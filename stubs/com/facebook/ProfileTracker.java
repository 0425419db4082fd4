/*
 * Stand-in for the Facebook SDK's profile tracker (see AccessToken). The stand-in's profile is set
 * with its token at sign-in, so a tracker never sees a later change.
 */
package com.facebook;

public abstract class ProfileTracker {

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void stopTracking() {
	}
}
