/*
 * Stand-in for the Facebook SDK's profile tracker (see AccessToken): from its creation until
 * stopTracking, it hears each change of the current profile, as Profile posts it.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {

	static final List<ProfileTracker> tracking = new ArrayList<ProfileTracker>();

	public ProfileTracker() {
		tracking.add(this);
	}

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void stopTracking() {
		tracking.remove(this);
	}
}
