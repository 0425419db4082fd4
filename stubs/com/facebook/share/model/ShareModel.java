/*
 * Stand-in for what the Facebook SDK's share contents have in common (see
 * com.facebook.share.widget.ShareDialog): the values that go to the share screen.
 */
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareModel {

	private final Bundle values;

	protected ShareModel(Bundle values) {
		this.values = values;
	}

	public Bundle getValues() {
		return values;
	}
}
