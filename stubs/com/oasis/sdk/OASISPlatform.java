/*
 * Stand-in for the OASIS SDK, the publisher's sign-in, billing and tracking SDK, which is not
 * served anywhere. It answers through the OASISPlatformInterface handed to
 * setOASISPlatformInterfaceImpl, as the SDK does: login and switchUser sign in a user of its own
 * making, billing always answers unpaid, sharing and the friends page answer at once, and the
 * tracking, menu and language calls are logged. It stores nothing between starts: init begins a
 * new session.
 */
package com.oasis.sdk;

import android.app.Activity;
import android.util.Log;

import com.oasis.sdk.OASISPlatformConstant.Language;
import com.oasis.sdk.base.entity.FBPageInfo;
import com.oasis.sdk.base.entity.FriendInfo;
import com.oasis.sdk.base.entity.UserInfo;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class OASISPlatform {

	private static final String TAG = "OASISPlatform";
	private static OASISPlatformInterface mInterface = null;
	private static UserInfo mUser = null;
	private static String mGameInfo = null;

	public static void init(Activity activity) {
		mUser = null;
		mGameInfo = null;
		log("init");
	}

	public static void setOASISPlatformInterfaceImpl(OASISPlatformInterface impl) {
		mInterface = impl;
	}

	public static UserInfo getUserInfo() {
		return mUser;
	}

	public static void login(Activity activity, int type) {
		signIn("login " + type);
	}

	public static void switchUser(Activity activity) {
		signIn("switchUser");
	}

	private static void signIn(final String how) {
		// The developer's extra value is asked for as the user signs in.
		mInterface.getExtendValue(new OasisCallback() {
			@Override
			public void success(String value) {
				log(how + ", extend value " + value);
			}

			@Override
			public void error(String error) {
				log(how + ", no extend value: " + error);
			}
		});
		mUser = new UserInfo(String.valueOf(100000 + new Random().nextInt(900000)), UUID.randomUUID().toString());
		mInterface.reloadGame(mUser);
	}

	public static void setUserInfo(String serverId, String serverName, String platform, String userName, String userId) {
		mGameInfo = serverId + "|" + serverName + "|" + platform + "|" + userName + "|" + userId;
		log("setUserInfo " + mGameInfo);
	}

	public static void cleanGameInfo(Activity activity) {
		log("cleanGameInfo " + mGameInfo);
		mGameInfo = null;
	}

	/** Billing can't be had here: every purchase answers unpaid. */
	public static void toGoogleBillPayPage(Activity activity, int requestCode, String productId, double amount, String ext) {
		log("pay page " + requestCode + " product " + productId + " amount " + amount + " ext " + ext);
		mInterface.paymentCallback("google", 0, "unpaid: no billing service");
	}

	public static void shareByFacebook(Activity activity, String link, String picture, String name, String caption, String description) {
		log("shareByFacebook " + link + " " + picture + " " + name + " " + caption + " " + description);
		mInterface.fbRequestCallback(0, -1, UUID.randomUUID().toString());
	}

	public static void getFriends(Activity activity, int limit, boolean invitable) {
		FBPageInfo page = new FBPageInfo();
		for (int i = 1; i <= limit; ++i) {
			page.data.add(new FriendInfo("f" + i, "Friend " + i, "https://graph.invalid/f" + i + "/picture"));
		}
		mInterface.fbFriendsListCallback(invitable ? 100101 : 100100, -1, page);
	}

	public static void setLanguage(Activity activity, Language language) {
		log("setLanguage " + language);
	}

	public static void showMenu(Activity activity, int position, boolean show) {
		log("showMenu " + position + " " + show);
	}

	public static void trackEvent(Activity activity, String event, Map<String, String> params) {
		log("trackEvent " + event + " " + params);
	}

	public static void trackOnCreate(Activity activity) {
		log("trackOnCreate");
	}

	public static void trackOnStart(Activity activity) {
		log("trackOnStart");
	}

	public static void trackOnResume(Activity activity) {
		log("trackOnResume");
	}

	public static void trackOnPause(Activity activity) {
		log("trackOnPause");
	}

	public static void trackOnStop(Activity activity) {
		log("trackOnStop");
	}

	public static void destroy(Activity activity) {
		log("destroy");
	}

	private static void log(String message) {
		Log.i(TAG, message);
	}
}
