/* Stand-in for the Facebook SDK's app invite dialog (see ShareDialog): it opens the invite screen. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

	public static final String ACTION = "com.facebook.share.INVITE";

	public static boolean canShow() {
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		activity.startActivity(new Intent(ACTION).putExtras(content.getValues()));
	}
}
