/* Stand-in for the Facebook SDK's app invite (see ShareModel). */
package com.facebook.share.model;

import android.os.Bundle;

public final class AppInviteContent extends ShareModel {

	private AppInviteContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setApplinkUrl(String applinkUrl) {
			values.putString("applinkUrl", applinkUrl);
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			values.putString("previewImageUrl", previewImageUrl);
			return this;
		}

		/**
		 * The invite shares this builder's Bundle, so later setters change it, unlike the SDK.
		 */
		public AppInviteContent build() {
			return new AppInviteContent(values);
		}
	}
}
