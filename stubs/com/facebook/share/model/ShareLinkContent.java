/* Stand-in for the Facebook SDK's link share (see ShareModel). */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareModel {

	private ShareLinkContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setContentTitle(String title) {
			values.putString("title", title);
			return this;
		}

		public Builder setContentDescription(String description) {
			values.putString("description", description);
			return this;
		}

		public Builder setContentUrl(Uri url) {
			values.putParcelable("url", url);
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			values.putParcelable("imageUrl", imageUrl);
			return this;
		}

		/**
		 * The link content keeps this builder's Bundle, so later setters alter it, unlike the
		 * SDK's.
		 */
		public ShareLinkContent build() {
			return new ShareLinkContent(values);
		}
	}
}
