/* Stand-in for the Facebook SDK's photo share (see ShareModel). */
package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;

public final class SharePhotoContent extends ShareModel {

	private SharePhotoContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final ArrayList<Bundle> photos = new ArrayList<Bundle>();

		/**
		 * A null photo throws here, where the SDK's builder skips it.
		 */
		public Builder addPhoto(SharePhoto photo) {
			photos.add(photo.getValues());
			return this;
		}

		public SharePhotoContent build() {
			Bundle values = new Bundle();
			values.putParcelableArrayList("photos", photos);
			return new SharePhotoContent(values);
		}
	}
}
