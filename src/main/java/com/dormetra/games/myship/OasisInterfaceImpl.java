/*
 * Receives OASISPlatform events and forwards the ones the game acts on to Lvzhou_assistant: a
 * reloaded user becomes a login callback, every payment result triggers payBack, and a successful
 * share triggers shareBack. It also answers the SDK's request for extra values, built from
 * SystemUtil.
 */
package com.dormetra.games.myship;

import android.content.Intent;
import android.util.Log;

import com.oasis.sdk.OASISPlatform;
import com.oasis.sdk.OASISPlatformInterface;
import com.oasis.sdk.OasisCallback;
import com.oasis.sdk.base.entity.FBPageInfo;
import com.oasis.sdk.base.entity.FriendInfo;
import com.oasis.sdk.base.entity.UserInfo;

class OasisInterfaceImpl implements OASISPlatformInterface
{

	private static OasisInterfaceImpl oasObj;
	public static OasisInterfaceImpl getInstance() {
		if (oasObj == null) 
		{
			oasObj = new OasisInterfaceImpl();
		}
		return oasObj;
	}

	@Override
	public void reloadGame(UserInfo u) 
	{
	
		// uid and token are read from the platform's current user, not from u, and are passed on
		// as "uid,token".
		if (u != null) 
		{
			Lvzhou_assistant.showOGMenu(true);
			String uid   = OASISPlatform.getUserInfo().getUid();
			String token = OASISPlatform.getUserInfo().getToken();
			Lvzhou_assistant.loginCallBack(uid+","+ token);
			Log.d("OasisInterfaceImpl",   uid+","+ token);
		}
		
	}

	@Override
	public void paymentCallback(String way, int code, String message)
	{
		switch (code) 
		{
		case -1:// 充值成功
			Log.d("OasisInterfaceImpl", "充值成功");
			break;
		case 0:
			Log.d("OasisInterfaceImpl", message);
			break;
		case 1:
			Log.d("OasisInterfaceImpl", message);
			break;
		case 2:
			Log.d("OasisInterfaceImpl", message);
			break;
		case 11:
			Log.d("OasisInterfaceImpl", message);
			break;
		}
		// Runs after the switch whatever the code, including codes not listed.
		Lvzhou_assistant.payBack();
	}

	@Override
	public void fbRequestCallback(int action, int resultCode, String requestId) 
	{
		Log.d("MainActvity", "动作：" + action + "   resultCode：" + resultCode);
		switch (resultCode) 
		{
		// Only resultCode -1 with action 0 leads to shareBack; every other pair is only logged.
		case -1:
			// fb操作成功
			switch (action) 
			{
			case 0:
					Lvzhou_assistant.shareBack();
				break;

			}
			break;

		}
		
	}

	@Override
	public void fbFriendsListCallback(int ftype, int code, FBPageInfo fbPageInfo) {
		// Returns early unless code is -1 and a page was delivered.
		if (code != -1 || fbPageInfo == null) {
			return;
		}
		for (FriendInfo user : fbPageInfo.data) 
		{
			System.out.println("id=" + user.id + "  name=" + user.name + " \n "
					+ user.picture);
		}
		Intent in = new Intent();
		in.putExtra("fbpageinfo", fbPageInfo);
		// ftype 100100 gives friendType 1 and 100101 gives 2; other values add no friendType.
		if (ftype == 100100) 
		{
			in.putExtra("friendType", 1);
		} 
		else if (ftype == 100101)
		{
			in.putExtra("friendType", 2);
		}
		
	}

	@Override
	// 获取开发商补充参数
	public void getExtendValue(OasisCallback callback) 
	{
		// Parts are joined with "|", for example "og|<device id>|<model>". SystemUtil.init must
		// have run, since getIDFA uses its context.
		String str = "og|"+SystemUtil.getIDFA()+"|"+SystemUtil.getDeviceName();
		callback.success(str);
		Log.d("OasisInterfaceImpl", str);
	}
		
}
