/*
 * Stand-in for the Facebook SDK's share dialog (the SDK can't run here). show asks for the share
 * with startActivityForResult, as the real SDK does, and the answer comes back through
 * CallbackManager.onActivityResult: OK is a share done.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareModel;

public class ShareDialog {

	public static final String ACTION = "com.facebook.share.SHARE";
	public static final int REQUEST_CODE = 64207;

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public static boolean canShow(Class<? extends ShareModel> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result());
	}

	public void show(ShareModel content) {
		activity.startActivityForResult(new Intent(ACTION).putExtras(content.getValues()), REQUEST_CODE);
	}
}
