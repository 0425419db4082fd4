/*
 * Static bridge between the game's Lua scripts and the OASISPlatform SDK. init must run first,
 * since every method uses the stored activity. SDK work is posted to the UI thread, while results
 * go back to Lua on the GL thread. Lua passes function ids that are kept in static fields, so
 * later SDK callbacks arriving through OasisInterfaceImpl can reach the Lua function that started
 * a login, payment or share.
 */
package com.dormetra.games.myship;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.oasis.sdk.OASISPlatform;
import com.oasis.sdk.OASISPlatformConstant.Language;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class Lvzhou_assistant 
{
	/**
	 * Set only by init, and each method dereferences it, so calling any of them before init
	 * throws.
	 */
	private static Cocos2dxActivity mActivity = null;
	private static final String LogTag = "Myship lvzhou";
	private static String openUid;
	private static int switchFuncId = 0;
	private static int logOutFuncId = 0;
	private static int payFuncId    = 0;
	private static int delFuncId    = 0;
	private static int logInFuncId   = 0;
	private static int shareId   = 0;
	/**
	 * Gates payBack and shareBack: they call Lua only while this is true, and switchAccount is the
	 * method here that sets it.
	 */
	public static Boolean isSwitchAccount = false;
	
	public static void init(Cocos2dxActivity activity)
	{
		mActivity = activity;
		// The key hash is logged before SDK setup, on the calling thread.
		getFBKeyHash();
		initSdk();
	}

	public static void initSdk()
	{
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				OASISPlatform.init(mActivity);
				// The listener is registered right after init so that SDK events such as login
				// results reach OasisInterfaceImpl.
				OASISPlatform.setOASISPlatformInterfaceImpl(OasisInterfaceImpl.getInstance());
				OASISPlatform.trackOnCreate(mActivity);
				Log.d(LogTag, "init lvzhou sdk end");
			}
		});
	}

	public static void showOGMenu(final boolean showFlag)
	{
		Log.e("showOGMenu", "isShow: " + showFlag);
		OASISPlatform.showMenu(mActivity,  1 , showFlag);
	}
	
	public static void login(int functionId)
	{
		logInFuncId = functionId;
		// A cached user answers at once, synchronously on the caller's thread, with "uid,token".
		// Otherwise the SDK login opens, and the answer comes later through reloadGame and
		// loginCallBack using the id saved above.
		if(OASISPlatform.getUserInfo()!=null)
		{
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logInFuncId, OASISPlatform.getUserInfo().getUid()+","+OASISPlatform.getUserInfo().getToken()); 
		}
		else
		{
			OASISPlatform.login(mActivity, -1);
		}
	}
	
	public static void loginCallBack(final String loginArg) 
	{
		// Lua functions are called on the GL thread, so SDK callbacks hop there before touching
		// Lua.
		mActivity.runOnGLThread(new Runnable() 
		{ 
			@Override                                      
			public void run() 
			{
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logInFuncId, loginArg);
			}
		});
	}
	
	public static void setUserInfo(final int serverId, final String userId, final String serverName , final String userName) 
	{
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				
				try
				{
					Log.e("setUserInfo", serverId +serverName + userName + userId);
					// serverId is turned into text, so 12 becomes "12". The menu is shown only
					// after the info is accepted, and any exception is logged and swallowed.
					OASISPlatform.setUserInfo(serverId+"", serverName, "android", userName, userId);
					showOGMenu(true);
				}
				catch(Exception e)
				{
				    Log.e("setUserInfo", e.toString());	
				}
				
			}
		});
	}
	

	public static void trackEventLevel(final int level) 
	{
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try
				{
					Log.e("trackEventLevel", "lv"+level);
					// The event name is "lv" plus the level, so level 5 is tracked as "lv5".
					OASISPlatform.trackEvent(mActivity, "lv"+level, null);
				}
				catch(Exception e)
				{
				    Log.e("trackEventLevel", e.toString());	
				}
			}
		});
	}
	
	public static void destroy() 
	{
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				OASISPlatform.destroy(mActivity);
			}
		});
	}
	
	public static void exit(int functionId)
	{
		logOutFuncId = functionId;
	}
	
	public static void pay(final int functionId, final String orderJson) 
	{
		payFuncId = functionId;
		
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					// orderJson must hold AMOUNT as numeric text, plus PRODUCT_ID and APP_EXT1;
					// for {"AMOUNT":"4.99",...} amount becomes 4.99. A missing key or bad number
					// is caught and logged, and the pay page never opens.
					JSONObject jsonStr = new JSONObject(orderJson);
					double amount = Double.valueOf(jsonStr.getString("AMOUNT"));					
					String strExt = jsonStr.getString("APP_EXT1");
					Log.d(LogTag, jsonStr.getString("AMOUNT") + jsonStr.getString("PRODUCT_ID") + jsonStr.getString("APP_EXT1"));
					OASISPlatform.toGoogleBillPayPage(mActivity, 100001, jsonStr.getString("PRODUCT_ID"), amount,  strExt);
				} 
				catch (Exception e) 
				{
					Log.d(LogTag, e.toString());
				}
			}
		});
	}
	
	public static void logout(final int functionId)
	{
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				OASISPlatform.cleanGameInfo(mActivity);
			}
		});
	}
	
	public static void switchAccount(final int functionId) 
	{
		 switchFuncId = functionId;
		 isSwitchAccount = true;
		 mActivity.runOnUiThread(new Runnable() 
		 {
		   @Override
		   public void run() 
		   {
		    OASISPlatform.switchUser(mActivity);
		   }
		  });
		 Log.e(LogTag, "switchAccount.......");
	}
	public static void payBack()
	{

		if (isSwitchAccount)
		{
			// The Lua function is released after one call, so payFuncId can't be called again
			// until pay stores a new id.
			mActivity.runOnGLThread(new Runnable() 
			{ 
				@Override                                      
				public void run() 
				{
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payFuncId, "");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(payFuncId);
				}
			});
		}
	}

	public static void shareBack()
	{
		if (isSwitchAccount)
		{
			mActivity.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					// shareId stays 0 until the UI-thread task in shareByFacebook runs, so no Lua
					// call is made before a share has started.
					if(shareId!=0){
						Log.d(LogTag, "shareBack");
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(shareId, "");
						Cocos2dxLuaJavaBridge.releaseLuaFunction(shareId);
					}

				}
			});
		}
	}
	
	public static void shareByFacebook(final int shareFaceId,final String link,
			final String picture,
			final String name,
			final String caption,
			final String description){
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Stored on the UI thread inside the task, not at the moment the method is called.
				shareId = shareFaceId;
				 OASISPlatform.shareByFacebook(mActivity, link,picture,name,caption,description);
			}
		});
		
	} 

	public static void getFriends(final int limit,final int type){
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				 // A type of 0 passes false, and any other value passes true.
				 OASISPlatform.getFriends(mActivity, limit, type != 0);
			}
		});	
	}
	
	/**
	 * 游戏内使用对应的EN\PT\TR\ES\PL\NL\SV\DE\EL\RU\IT\FRs
	 * @param language  对应cocos语言CODE
	 */
	public static void changeLanguage(final String language) {
	mActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run()
		{
			Log.d(LogTag, language);
			// The map is rebuilt on each call and lookup is case-sensitive: "PT" is the only
			// upper-case key, "sc" and "tc" both give ZH, and any code not listed passes null to
			// setLanguage.
			Map<String,Language> languageList = new HashMap<String,Language>();
			languageList.put("PT",Language.PT);
			languageList.put("tr", Language.TR);
			languageList.put("es", Language.ES);
			languageList.put("pl",Language.PL);
			languageList.put("nl",Language.NL);
			languageList.put("sv",Language.SV);
			languageList.put("de",Language.DE);
			languageList.put("el",Language.EL);
			languageList.put("en",Language.EN);
			languageList.put("ru",Language.RU);
			languageList.put("it",Language.IT);
			languageList.put("fr",Language.FR);
			languageList.put("ko",Language.KO);
			languageList.put("sc",Language.ZH);
			languageList.put("tc",Language.ZH);
			OASISPlatform.setLanguage(mActivity, languageList.get(language));	
		}
	});	
	}
	
	/**
	 * These lifecycle hooks run on the calling thread and need init to have run.
	 */
	public static void onLvzhouResume(){
		OASISPlatform.trackOnResume(mActivity);
	}
	
	public static void onLvzhouStart(){
		OASISPlatform.trackOnStart(mActivity);
	}
	
	public static void onLvzhouPause(){
		OASISPlatform.trackOnPause(mActivity);	
	}
	
	public static void onLvzhouStop(){
		OASISPlatform.trackOnStop(mActivity);	
	}

    private static void getFBKeyHash(){
        try {
        	Log.d("packageName", mActivity.getPackageName());
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // Each signing certificate is hashed with SHA and Base64-encoded for logging.
                // Lookup or algorithm failures are swallowed with nothing logged.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", sign);
            }
        }catch (PackageManager.NameNotFoundException e){ 
        
        }catch (NoSuchAlgorithmException e){
        
        }
    }
	
}
