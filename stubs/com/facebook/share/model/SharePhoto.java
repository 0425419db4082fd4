/* Stand-in for the Facebook SDK's shared photo (see ShareModel). */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class SharePhoto extends ShareModel {

	private SharePhoto(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setBitmap(Bitmap bitmap) {
			values.putParcelable("bitmap", bitmap);
			return this;
		}

		public Builder setUserGenerated(boolean userGenerated) {
			values.putBoolean("userGenerated", userGenerated);
			return this;
		}

		/**
		 * The photo shares this Bundle: later setters change it, unlike the SDK.
		 */
		public SharePhoto build() {
			return new SharePhoto(values);
		}
	}
}
