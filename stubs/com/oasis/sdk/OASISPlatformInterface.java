/* Stand-in for the OASIS SDK's callback interface (see OASISPlatform), which the game implements. */
package com.oasis.sdk;

import com.oasis.sdk.base.entity.FBPageInfo;
import com.oasis.sdk.base.entity.UserInfo;

public interface OASISPlatformInterface {

	void reloadGame(UserInfo user);

	void paymentCallback(String way, int code, String message);

	void fbRequestCallback(int action, int resultCode, String requestId);

	void fbFriendsListCallback(int ftype, int code, FBPageInfo fbPageInfo);

	void getExtendValue(OasisCallback callback);
}
