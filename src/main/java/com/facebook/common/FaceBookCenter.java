/*
 * Connects a Cocos2d-x Lua script to the Facebook SDK for login, profile and friends queries,
 * invites, sharing, a like button and app-event logging. The host calls init with its context and
 * activity, and Lua calls initByLua with a function handle; later calls depend on mActivity,
 * logger and mLuaFunction set there. Each Lua entry point parses its JSON string argument and
 * hands it to an instance method: dialog and view work is posted to the UI thread, while Graph
 * queries and event logging start on the calling thread. SDK callbacks build a JSON object whose
 * "code" is an enum ordinal, and it reaches Lua on the GL thread.
 */
package com.facebook.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges Lua script calls to the Facebook SDK. Every static ...ByLua method works on the single
 * shared instance, and every result goes back to Lua through callLuaFunction.
 */
public class FaceBookCenter
{
	/*
	 * 推送回调类别
	 * */
	enum FBEvent{
		/**
		 * The ordinal of each constant is sent to Lua as "event", so login_event is 0 and
		 * unknow_event is 7. Reordering or inserting entries changes the numbers the Lua side must
		 * match.
		 */
		login_event,
		app_event,
		share_event,
		user_event,
		friends_event,
		invite_event,
		like_event,
		unknow_event,
	}
	/*
	 * 登陆返回状态
	 * */
	enum LoginStatus{
		/**
		 * Ordinals become the "code" of login results: login_suc_ is 0, login_cancel is 1, and
		 * login_failed is 2, which is also used for SDK errors.
		 */
		login_suc_,
		login_cancel,
		login_failed,		//login by fail
		login_error,
	}
	/*
	 * 用户信息返回状态
	 * */
	enum UserStatus{
		/**
		 * user_suc_ is sent as code 0 and user_failed_ as code 1 in user_event results.
		 */
		user_suc_,
		user_failed_,
	}
	/*
	 * 好友信息返回状态
	 * */
	enum FriendsStatus{
		/**
		 * friend_suc_ is sent as code 0 and friend_failed_ as code 1 in friends_event results.
		 */
		friend_suc_,
		friend_failed_,		
	}
	/*
	 * 邀请回调
	 * */
	enum InviteStatus{
		/**
		 * invite_lose_param, code 2, is sent when the JSON has no appLinkUrl key.
		 */
		invite_suc_,
		invite_failed_,
		invite_lose_param,	//缺少参数
	}
	/*
	 * 分享回调
	 * */
	enum ShareStatus{
		/**
		 * Ordinals are the share_event codes: 0 success, 1 cancel, 2 failed, and 3 when filePath
		 * is missing.
		 */
		share_suc_,
		share_cancel,
		share_failed,
		share_lose_param,
	}
	
	/* call back data */
	protected boolean mSdkInit = false;
	/**
	 * Lua function handle from initByLua. 0 means none is set, and callLuaFunction then only logs
	 * an error instead of calling Lua.
	 */
	protected int mLuaFunction = 0;
	
	/* data manager*/
	protected FrameLayout mLayout = null;
	protected Context mContext = null;
	protected Cocos2dxActivity mActivity = null;

	static String TAG = "FACEBOOKCENTER";

	/**
	 * Scale from a 1334-pixel design width to the device width, computed in init and applied to
	 * like-view offsets. m_scaleY copies m_scaleX, so both axes scale by width.
	 */
	public float m_scaleX;
	public float m_scaleY;

	protected AppEventsLogger logger = null;
	/**
	 * Created lazily by getInstance. The static Lua entry points all go through it, so every field
	 * here is shared by all Lua calls.
	 */
	protected static FaceBookCenter mInstance = null;
	/**
	 * Non-null while a like view exists; likeContent adds no further view until removeLike sets
	 * this back to null.
	 */
	protected LikeView mLikeView = null;

	/**
	 * One CallbackManager is shared by login and both share dialogs. Their callbacks fire only
	 * after onActivityResult passes the activity result to it.
	 */
	protected CallbackManager callBack = CallbackManager.Factory.create();
	
	public static FaceBookCenter getInstance(){
		if (mInstance == null) {
			mInstance = new FaceBookCenter();
		}
		return mInstance;
	}
	protected FaceBookCenter(){
	}
	/**
	 * Parent for the like view. If it is never set, likeContent creates the view but does not
	 * attach it.
	 */
	public void  setFrameLayout(FrameLayout layout){
		this.mLayout = layout;
	}
	
	protected void setCallBack(int callBackFuc){
		mLuaFunction = callBackFuc;
	}
	
	/**
	 * The host activity must forward its onActivityResult here. This is the only path by which
	 * callBack receives login and share results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "FB onActivityResult");
		callBack.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Must run before any other instance method, since they dereference mActivity, mContext or
	 * logger. Besides storing the context and activity, it derives the scale, initializes the SDK,
	 * creates the event logger and logs the signing key hashes.
	 */
	public void init(Context cxt,Cocos2dxActivity act){
		this.mContext = cxt;
		this.mActivity = act;
		
		// obtain screen size
		WindowManager windowsManager = mActivity.getWindowManager();
		Display display = windowsManager.getDefaultDisplay();
		// calculate scale values
		m_scaleX = display.getWidth() / 1334.0F;
		m_scaleY = m_scaleX;
		
		FacebookSdk.sdkInitialize(mContext);
		mSdkInit = true;
		
		logger = AppEventsLogger.newLogger(mContext);
		
		 // Logs the base64 SHA-1 digest of each signature the app is signed with, under the tag
		 // FACEBOOKCENTERKeyHash:. A missing algorithm or package only prints a stack trace.
		 try {
	            PackageInfo info = mContext.getPackageManager().getPackageInfo(
	                    mContext.getPackageName(), 
	                    PackageManager.GET_SIGNATURES);
	            for (Signature signature : info.signatures) {
	                try {
	                    MessageDigest md = MessageDigest.getInstance("SHA");
	                    md.update(signature.toByteArray());
	                    Log.d(TAG+"KeyHash:", 
	                        Base64.encodeToString(md.digest(),Base64.DEFAULT));
	                } catch (NoSuchAlgorithmException e) {
	                    e.printStackTrace();
	                }
	            }
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	}
	
	/**
	 * Stores the Lua callback handle. Until this runs, each result is logged as "lua function is
	 * nil" and dropped.
	 */
	public static void initByLua(int callBackFuc){
		FaceBookCenter.getInstance().setCallBack(callBackFuc);
	}
	
	/**
	 * 在GL线程中回调，通知lua
	 * @param obj
	 * @param event
	 */
	public void callLuaFunction(final JSONObject obj, final FBEvent event){
		// Needs init to have set mActivity. The Runnable runs later on the GL thread, so obj is
		// read after this method has returned.
		if ( mLuaFunction != 0) {
			
			mActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					// Lua receives a single string; for example, a cancelled login becomes
					// {"content":{"code":1},"event":0}.
					JSONObject finalObj = new JSONObject();
					try {
						finalObj.put("content", obj);
						finalObj.put("event", event.ordinal());
					
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaFunction, finalObj.toString());

						// Retaining and then releasing at once leaves the handle's reference count
						// unchanged. mLuaFunction is reused for every later result.
						Cocos2dxLuaJavaBridge.retainLuaFunction(mLuaFunction);
						Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFunction);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}else{
			Log.e(TAG, "lua function is nil");
		}
	}
	
	//facebook login,
	protected void login(){
		// Runs on the UI thread because SDK login starts an activity. The outcome returns through
		// callBack once onActivityResult is forwarded.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// The callback is registered again on each login call, before
				// logInWithReadPermissions, so it is in place when the result arrives.
				LoginManager.getInstance().registerCallback(callBack, new FacebookCallback<LoginResult>() {

					@Override
					public void onCancel() {
						loginResult(LoginStatus.login_cancel);
						
					}

					@Override
					public void onError(FacebookException error) {
						error.printStackTrace();
						// SDK errors are reported as login_failed, code 2.
						loginResult(LoginStatus.login_failed);
					}
				
					@Override
					public void onSuccess(LoginResult result) {
						// After a successful login the profile can still be null. The tracker then
						// waits for the first profile change, stores it, stops itself and only
						// then reports success, so loginResult can add the name.
						if(Profile.getCurrentProfile() == null) {
					        mProfileTracker = new ProfileTracker() {
					                @Override
					                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
					                	Profile.setCurrentProfile(currentProfile);
					                	 mProfileTracker.stopTracking();
					                	 loginResult(LoginStatus.login_suc_);
					                }
					        };
					        // no need to call startTracking() on mProfileTracker
					        // because it is called by its constructor, internally.
					    }
					    else {
					            loginResult(LoginStatus.login_suc_);
					    }
					}
				});
				LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "user_friends"));
			}
		});
		
		
	}
	/**
	 * Kept in a field so the tracker's own callback can stop it after the first change.
	 */
	ProfileTracker mProfileTracker = null;
	/**
	 * Counts as logged in only when both a token and a profile exist. Otherwise getUserMessage and
	 * getFriendsMessage return without any Lua callback.
	 */
	protected boolean isLogin(){
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Profile profile = Profile.getCurrentProfile(); 
		return accessToken != null && profile !=  null;
	}
	
	/**
	 * Only login_suc_ adds data: token and uid from the current token, plus name when a profile is
	 * available. Other codes send just {"code":n}. On success the current access token must be
	 * non-null.
	 */
	protected void loginResult(LoginStatus code){
		JSONObject obj = new JSONObject();
		try {
			obj.put("code", code.ordinal());
			if(code == LoginStatus.login_suc_){
				//get access token and uid
				AccessToken accessToken = AccessToken.getCurrentAccessToken();
				obj.put("token", accessToken.getToken());
				obj.put("uid", accessToken.getUserId());
				
				//get user name
				Profile.fetchProfileForCurrentAccessToken();
				// The profile fetch started just before is asynchronous, so this reads whatever
				// profile is current now; on the tracker path it is the one just stored.
				Profile profile = Profile.getCurrentProfile();
				if (profile != null) {
					obj.put("name", profile.getName());
				}
			}
			callLuaFunction(obj, FBEvent.login_event);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	public static void loginByLua() {
		Log.i(TAG, "login by lua");
		FaceBookCenter.getInstance().login();
	}
	
	/**
	 * 获取自己的用户信息
	 * @param jUserMessage
	 */
	protected void userMessageResult(JSONObject jUserMessage){
		//回调处理
		callLuaFunction(jUserMessage, FBEvent.user_event);
	}
	protected void getUserMessage(){
		if(!this.isLogin()){
			return;
		}
		// The request runs asynchronously. onCompleted always sends a result to Lua: code 0 with
		// uid, name and link, or code 1 on a Graph error.
		GraphRequest request =  GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
			
			@Override
			public void onCompleted(JSONObject jsonObject, GraphResponse response) {
				
				JSONObject jUserMessage = new JSONObject();
				try
				{
					if (response.getError() == null) {

						jUserMessage.put("code", UserStatus.user_suc_.ordinal());
						// If name or link is absent, getString throws. The catch keeps the fields
						// put so far, and that partial object is still sent.
						jUserMessage.put("uid", jsonObject.get("id"));
						jUserMessage.put("name", jsonObject.getString("name"));
						jUserMessage.put("link", jsonObject.getString("link"));

					}
					else{
						jUserMessage.put("code", UserStatus.user_failed_.ordinal());
					}
					
				}catch(JSONException e) 
				{
					e.printStackTrace();
				} 
				userMessageResult(jUserMessage);
			}
		});
		// Limits the response to id, name and link, the fields read in onCompleted.
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,link");
		request.setParameters(parameters);
		request.executeAsync();
	}
	public static void getUserMessageByLua(){
		Log.i(TAG,"getUserMessage by lua");
		FaceBookCenter.getInstance().getUserMessage();
	}
	/**
	 * 获取好友信息
	 * @param jFriendsData
	 */
	protected void friendMessageResult(JSONObject jFriendsData)
	{
		//回调处理
		callLuaFunction(jFriendsData, FBEvent.friends_event);
	}

	protected void getFriendsMessage(){
		if(!this.isLogin()){
			return;
		}
		
		// On success the result holds code 0 and, when the SDK returns an array, that friends
		// array as it came. On a Graph error it holds only code 1.
		GraphRequest request =  GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),new GraphRequest.GraphJSONArrayCallback() {
			
			@Override
			public void onCompleted(JSONArray jsonArray, GraphResponse response) {
				JSONObject jFriendsData = new JSONObject();
				try 
				{
					if (response.getError() == null) {
						jFriendsData.put("code", FriendsStatus.friend_suc_.ordinal());
						if (jsonArray != null) {
							jFriendsData.put("friends", jsonArray);
						}
					}
					else{
						jFriendsData.put("code", FriendsStatus.friend_failed_.ordinal());
					}
				} 
				catch(JSONException e) 
				{
					e.printStackTrace();
				}
				friendMessageResult(jFriendsData);
			}
		});
		// Each friend entry is requested with id, name and link.
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,link");
		request.setParameters(parameters);
		request.executeAsync();
	}
	public static void getFriendsMessageByLua(){
		Log.i(TAG,"getFriendsMessage by lua");
		FaceBookCenter.getInstance().getFriendsMessage();
	}
	
	//applink invite friend and background launch refer info
	protected void inviteResult(InviteStatus code){
		JSONObject obj = new JSONObject();
		try {
			obj.put("code", code.ordinal());
			callLuaFunction(obj, FBEvent.invite_event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * invite friends install game 
	 * @param obj
	 * obj key:appLinkUrl:*ios:Bundle ID:***;Bundle ShortVersionString:***;*itunesBd:APP ID:***;Return Origenal Name:***;Share Url:***;*android:Package Name:***;URL Schema:***;|*imageUrl:***
	 */
	protected void inviteFriend(final JSONObject obj){
		// Runs on the UI thread because it may show the invite dialog.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A missing appLinkUrl is reported as code 2 and nothing is shown.
				if(!obj.has("appLinkUrl")){
					inviteResult(InviteStatus.invite_lose_param);
					return ;
				}
				// 邀请
				// 检测是否可用
				if (AppInviteDialog.canShow()) {
					AppInviteContent.Builder build = new AppInviteContent.Builder();
					try {
						build.setApplinkUrl(obj.getString("appLinkUrl"));
						if (obj.has("imageUrl")) {
							build.setPreviewImageUrl(obj.getString("imageUrl"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					AppInviteContent content = build.build();
					AppInviteDialog.show(mActivity, content);
					// Success is reported once the dialog has been shown, without waiting for what
					// the user does in it.
					inviteResult(InviteStatus.invite_suc_);
				}
				else{
					// Sent when the invite dialog cannot be shown on this device.
					inviteResult(InviteStatus.invite_failed_);
				}
				
			}
		});
	}
	
	public static void inviteFriendByLua(String obj){
		Log.i(TAG, "inviteFriendByLua:"+obj);
		try {
			JSONObject jObj = new JSONObject(obj);
			FaceBookCenter.getInstance().inviteFriend(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/*
	* push event to facebook
	*/
	protected void customEvent(String event){
		// customEvent and pushEvent both use logger, so init must have run first.
		logger.logEvent(event);
	}
	protected void pushEvent(String event, Bundle b){
		logger.logEvent(event, b);
	}
	/**
	 * App-event callbacks carry code 0; this event has no failure code.
	 */
	protected void pushEventSuccess() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("code", 0);
			callLuaFunction(obj, FBEvent.app_event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 事件统计
	 * @param obj
	 * {
	 *     "event"   : EVENT_NAME_XXX
	 *     [optional]
	 *     "content" : { EVENT_PARAM_XXX : PARAM_VALUE }
	 * }
	 */
	public static void appEventCenter(String obj){
		Log.i(TAG, "appEventCenter:"+obj);
		try {
			// A parsed object without an "event" key logs nothing and sends no callback. Invalid
			// JSON likewise only prints the exception.
			JSONObject jObj = new JSONObject(obj);
			if ( jObj.has("event")) {
				// Names not in FBAppEvent's list come back as the empty result and are still
				// logged.
				String eventName = FBAppEvent.getRealFBEvent( jObj.getString("event") );
				if ( jObj.has("content")) {
					JSONObject content = jObj.getJSONObject("content");
					// Unknown parameter keys are dropped by getFBParamBundle. A "content" value
					// that is not an object throws here, so nothing is logged or reported.
					Bundle param = FBAppEvent.getFBParamBundle(content);
					FaceBookCenter.getInstance().pushEvent(eventName, param);
				}else {
					FaceBookCenter.getInstance().customEvent(eventName);
				}
				//回调成功
				FaceBookCenter.getInstance().pushEventSuccess();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Host lifecycle hooks that pass straight through to the SDK logger's activateApp;
	 * deactivateApp below is the matching hook.
	 */
	public void activateApp(Application cxt){
		AppEventsLogger.activateApp(cxt);
	}
	
	// end facebook event
	
	public void deactivateApp(final Context context) {
		AppEventsLogger.deactivateApp(context);
	}
	
	/**
	 * 分享回调
	 * @param code
	 */
	protected void shareResult(ShareStatus code){
		JSONObject obj = new JSONObject();
		try {
			obj.put("code", code.ordinal());
			callLuaFunction(obj, FBEvent.share_event);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * share link content
	 * @param obj
	 * title 标题
	 * description 描述
	 * url 类及链接
	 * imgurl 图片链接
	 */
	protected void shareLinkContent(final JSONObject obj){
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A new dialog is created for each share and registered on the shared callBack.
				// Its outcome returns through onActivityResult.
				ShareDialog shareDialog = new ShareDialog(mActivity);
				
				shareDialog.registerCallback(callBack, new FacebookCallback<Sharer.Result>() {

					@Override
					public void onCancel() {
						shareResult(ShareStatus.share_cancel);
					}

					@Override
					public void onError(FacebookException error) {
						shareResult(ShareStatus.share_failed);
					}
					
					@Override
					public void onSuccess(Sharer.Result result) {
						shareResult(ShareStatus.share_suc_);
					}
				});
				// When link sharing cannot be shown, share_failed is reported and the registered
				// callback never fires.
				if (ShareDialog.canShow(ShareLinkContent.class)) {
					try {
						// All four keys title, description, url and imgurl are required. A missing
						// one throws, and share_failed is sent before any dialog opens.
						ShareLinkContent linkContent = new ShareLinkContent.Builder()
				        .setContentTitle(obj.getString("title"))
				        .setContentDescription(obj.getString("description"))
				        .setContentUrl(Uri.parse(obj.getString("url")))
				        .setImageUrl(Uri.parse(obj.getString("imgurl")))
				        .build();
						
				        shareDialog.show(linkContent);  // Show facebook ShareDialog
					} catch (JSONException e) {
						e.printStackTrace();
						shareResult(ShareStatus.share_failed);
					}
					
				}
				else
				{
					shareResult(ShareStatus.share_failed);
				}
			}
		});
	}
	
	public static void shareLinkContentByLua(String obj){
		Log.i(TAG, "shareLinkContentByLua:"+obj);
		try {
			JSONObject jObj = new JSONObject(obj);
			FaceBookCenter.getInstance().shareLinkContent(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * share photo
	 * @param obj
	 * filePath 分享图片的路径
	 */
	protected void shareImageContent(final JSONObject obj){
		// Mirrors shareLinkContent but shares one local image, posting the photo dialog on the UI
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Without filePath, code 3 is reported and no dialog is created.
				if(!obj.has("filePath")){
					shareResult(ShareStatus.share_lose_param);
					return;
				}
				try {
					ShareDialog dialog = new ShareDialog(mActivity);
					dialog.registerCallback(callBack, new FacebookCallback<Sharer.Result>() {

						@Override
						public void onCancel() {
							shareResult(ShareStatus.share_cancel);
						}

						@Override
						public void onError(FacebookException error) {
							shareResult(ShareStatus.share_failed);
						}
						@Override
						public void onSuccess(Sharer.Result result) {
							shareResult(ShareStatus.share_suc_);
						}
					});
					if (ShareDialog.canShow(SharePhotoContent.class)) {
						// The file is decoded on the UI thread at full size, with no decode
						// options. filePath must be a local path the app can read.
						Bitmap image = BitmapFactory.decodeFile(obj.getString("filePath"), null);
						SharePhoto photo = new SharePhoto.Builder()
					    .setBitmap(image)
					    .setUserGenerated(true)
					    .build();
						SharePhotoContent photoContent = new SharePhotoContent.Builder()
					    .addPhoto(photo)
					    .build();
					    dialog.show(photoContent);  // Show the facebook ShareDialog
					}
					else
					{
						shareResult(ShareStatus.share_failed);
					}
				} catch (JSONException e) {
					// Only reading filePath can raise a JSONException in this block; it is
					// reported as share_failed.
					shareResult(ShareStatus.share_failed);
					e.printStackTrace();
				}
				
			}
		});
	}
	
	public static void shareImageContentByLua(String obj){
		Log.i(TAG, "shareImgaeContentByLua:"+obj);
		try {
			JSONObject jObj = new JSONObject(obj);
			FaceBookCenter.getInstance().shareImageContent(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * like a facebook
	 * @param obj
	 * 点赞的连接,点赞界面控件父控件的偏移量
	 */
	protected void likeContent(final JSONObject obj){
		// A quick exit on the calling thread. The Runnable checks again because mLikeView is only
		// assigned on the UI thread.
		if(mLikeView !=null){
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A second call posted before this one ran finds the first view here.
				if (mLikeView != null) {
					return;
				}
				// Used when the JSON has no url. The offsets are only read when url is present.
				String url = "https://www.facebook.com/FacebookDevelopers";
				// -1 marks an offset as absent, so an offset that truncates to -1 (e.g. -1.5) gets
				// no margin.
				int x = -1;
				int y = -1;
				if (obj.has("url")) {
					try {
						url = obj.getString("url");
						if (obj.has("offsetX")) {
							x = (int)obj.getDouble("offsetX");
						}
						if(obj.has("offsetY")){
							y = (int)obj.getDouble("offsetY");
						}
						
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mLikeView = new LikeView(mActivity);
				mLikeView.setObjectIdAndType(url, LikeView.ObjectType.DEFAULT);
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// Margins are applied on top of center gravity, so the offsets shift the view away
				// from its centered position.
				lParams.gravity = Gravity.CENTER;
				if (x != -1) {
					// Offsets are in design pixels. For example, offsetX 100 on a 1920-wide
					// display becomes a left margin of (int)(100 × 1.439) = 143.
					lParams.leftMargin = (int) (x*m_scaleX);
				}
				if (y != -1) {
					lParams.topMargin = (int) (y*m_scaleY);
				}
				// Without a layout the view is still kept in mLikeView, so later likeContent calls
				// return early until removeLike runs.
				if (mLayout != null) {
					mLayout.addView(mLikeView, lParams);
				}
				
			}
		});
		
	}
	
	/**
	 * remove like view
	 */
	protected void removeLike(){
		// Runs on the UI thread, the same thread that assigns mLikeView, and clears it so
		// likeContent can add a new view.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (mLikeView != null) {
					if (mLayout != null) {
						mLayout.removeView(mLikeView);
					}
					mLikeView = null;
				}
			}
		});
		
	}
	
	public static void removeLikeByLua(){
		Log.i(TAG, "removeLikeByLua");
		FaceBookCenter.getInstance().removeLike();
	}
	
	public static void likeContentByLua(String obj){
		Log.i(TAG, "likeContentByLua:"+obj);
		try {
			JSONObject jObj = new JSONObject(obj);
			FaceBookCenter.getInstance().likeContent(jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*---app links process----*/
	protected void processAppLinks() {
	}
	
}
