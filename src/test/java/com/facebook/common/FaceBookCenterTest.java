/*
 * Tests FaceBookCenter's Lua entry points against a running Myship. Before each test,
 * FaceBookCenter.mInstance is cleared, Myship is started, and Lua function 5 is registered with
 * initByLua. Every answer therefore lands in Cocos2dxLuaJavaBridge.received as "call 5 " followed
 * by JSON holding an event ordinal and a content object, whose code gives the outcome. Requests
 * that open a Facebook screen are answered by returning a result through Myship, as the system
 * would, which also covers Myship.onActivityResult. The screen is 667 dp wide, and the like-button
 * margins depend on that width.
 */
package com.facebook.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dormetra.games.myship.Myship;
import com.dormetra.games.myship.TestHost;
import com.facebook.share.widget.LikeView;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** FaceBookCenter's Lua calls once Myship is up; each answer is read where Lua gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w667dp-h375dp")
public class FaceBookCenterTest {

	private Myship myship;

	@Before
	public void startMyship() {
		// Cleared before Myship starts, so state set in an earlier test doesn't carry into this
		// one.
		FaceBookCenter.mInstance = null;
		myship = TestHost.startMyship(null).get();
		FaceBookCenter.initByLua(5);
	}

	/** The last answer that reached the Lua function given to initByLua, as {"content":…,"event":ordinal}. */
	private static JSONObject answer() throws Exception {
		// Answers are posted to the main thread, so the looper runs before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> received = Cocos2dxLuaJavaBridge.received;
		for (int i = received.size() - 1; i >= 0; --i) {
			if (received.get(i).startsWith("call 5 ")) {
				// substring(7) drops the seven characters of "call 5 ", leaving only the JSON.
				return new JSONObject(received.get(i).substring(7));
			}
		}
		// null means Lua got no answer at all, which the signed-out test relies on.
		return null;
	}

	private static void assertAnswer(FaceBookCenter.FBEvent event, int code, JSONObject answer) throws Exception {
		assertEquals(event.ordinal(), answer.getInt("event"));
		assertEquals(code, answer.getJSONObject("content").getInt("code"));
	}

	/** Answers the request that Facebook's screen was started for, through Myship's onActivityResult. */
	private void answerScreen(int resultCode, Intent data) {
		// Takes the latest startActivityForResult request and returns the given result for its
		// request code through Myship.
		ShadowActivity.IntentForResult request = shadowOf(myship).getNextStartedActivityForResult();
		shadowOf(myship).receiveResult(request.intent, resultCode, data);
	}

	private void signIn() {
		FaceBookCenter.loginByLua();
		answerScreen(Activity.RESULT_OK, new Intent().putExtra("token", "tok").putExtra("uid", "42").putExtra("name", "Ann")
				.putExtra("link", "https://fb.invalid/42").putExtra("friends", "[{\"id\":\"43\",\"name\":\"Bo\"}]"));
		// The profile arrives after the login's answer, as the SDK loads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginAnswersThroughMyshipsActivityResult() throws Exception {
		// A cancelled login answers login_event with code 1.
		FaceBookCenter.loginByLua();
		answerScreen(Activity.RESULT_CANCELED, null);
		assertAnswer(FaceBookCenter.FBEvent.login_event, 1, answer());

		signIn();
		// The answer after signIn carries the token, uid and name from the login result.
		JSONObject content = answer().getJSONObject("content");
		assertEquals(0, content.getInt("code"));
		assertEquals("tok", content.getString("token"));
		assertEquals("42", content.getString("uid"));
		assertEquals("Ann", content.getString("name"));
		assertTrue(FaceBookCenter.getInstance().isLogin());
	}

	@Test
	public void userAndFriendsAnswerOnlyOnceSignedIn() throws Exception {
		// Before signing in, both requests send no answer at all, not even an error.
		FaceBookCenter.getUserMessageByLua();
		FaceBookCenter.getFriendsMessageByLua();
		assertEquals(null, answer());

		signIn();
		FaceBookCenter.getUserMessageByLua();
		JSONObject user = answer();
		assertAnswer(FaceBookCenter.FBEvent.user_event, 0, user);
		assertEquals("https://fb.invalid/42", user.getJSONObject("content").getString("link"));
		FaceBookCenter.getFriendsMessageByLua();
		JSONObject friends = answer();
		assertAnswer(FaceBookCenter.FBEvent.friends_event, 0, friends);
		assertEquals("Bo", friends.getJSONObject("content").getJSONArray("friends").getJSONObject(0).getString("name"));
	}

	@Test
	public void inviteNeedsItsAppLink() throws Exception {
		// Without appLinkUrl the invite answers code 2. With it, the invite answers 0 and starts a
		// screen that carries the link as the extra applinkUrl.
		FaceBookCenter.inviteFriendByLua("{\"imageUrl\":\"https://ex.invalid/i.png\"}");
		assertAnswer(FaceBookCenter.FBEvent.invite_event, 2, answer());
		FaceBookCenter.inviteFriendByLua("{\"appLinkUrl\":\"https://ex.invalid/app\"}");
		assertAnswer(FaceBookCenter.FBEvent.invite_event, 0, answer());
		assertEquals("https://ex.invalid/app", shadowOf(myship).getNextStartedActivity().getStringExtra("applinkUrl"));
	}

	@Test
	public void appEventsGoToTheLogger() throws Exception {
		// EVENT_NAME_PURCHASED becomes fb_mobile_purchase, and each EVENT_PARAM_ key is renamed to
		// its fb_ parameter in the logged Bundle.
		FaceBookCenter.appEventCenter("{\"event\":\"EVENT_NAME_PURCHASED\",\"content\":{\"EVENT_PARAM_NUM_ITEMS\":3,\"EVENT_PARAM_CURRENCY\":\"EUR\"}}");
		String logged = TestHost.logs("AppEventsLogger");
		assertTrue(logged, logged.contains("logEvent fb_mobile_purchase Bundle[{"));
		assertTrue(logged.contains("fb_num_items=3") && logged.contains("fb_currency=EUR"));
		assertAnswer(FaceBookCenter.FBEvent.app_event, 0, answer());

		// One request has no event, and the other's content isn't an object. With the first
		// answer, they must bring the list to exactly three entries.
		FaceBookCenter.appEventCenter("{\"content\":{}}");
		FaceBookCenter.appEventCenter("{\"event\":\"EVENT_NAME_RATED\",\"content\":\"five\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, Cocos2dxLuaJavaBridge.received.size());
	}

	@Test
	public void fbEventNamesAndParamTypes() throws Exception {
		assertEquals("fb_mobile_level_achieved", FBAppEvent.getRealFBEvent(FBAppEvent.EVENT_NAME_ACHIEVED_LEVEL));
		// An unknown name maps to an empty string, not null.
		assertEquals("", FBAppEvent.getRealFBEvent("EVENT_NAME_NONE"));

		// EVENT_PARAM_LEVEL is stored as the string "7" and EVENT_PARAM_SUCCESS as the int 1. The
		// unknown OTHER key is dropped, leaving two entries.
		Bundle params = FBAppEvent.getFBParamBundle(new JSONObject("{\"EVENT_PARAM_LEVEL\":7,\"EVENT_PARAM_SUCCESS\":1,\"OTHER\":2}"));
		assertEquals("7", params.getString("fb_level"));
		assertEquals(1, params.getInt("fb_success"));
		assertEquals(2, params.size());
	}

	@Test
	public void shareNeedsItsContent() throws Exception {
		// A link share without imgurl answers code 2, and an image share without filePath answers
		// code 3.
		FaceBookCenter.shareLinkContentByLua("{\"title\":\"t\",\"description\":\"d\",\"url\":\"https://ex.invalid\"}");
		assertAnswer(FaceBookCenter.FBEvent.share_event, 2, answer());
		FaceBookCenter.shareImageContentByLua("{}");
		assertAnswer(FaceBookCenter.FBEvent.share_event, 3, answer());

		// With complete content the share screen starts. An OK result answers 0 and a cancelled
		// one answers 1, even for an image path that doesn't exist.
		FaceBookCenter.shareLinkContentByLua("{\"title\":\"t\",\"description\":\"d\",\"url\":\"https://ex.invalid\",\"imgurl\":\"https://ex.invalid/i.png\"}");
		answerScreen(Activity.RESULT_OK, new Intent());
		assertAnswer(FaceBookCenter.FBEvent.share_event, 0, answer());
		FaceBookCenter.shareImageContentByLua("{\"filePath\":\"/nowhere.png\"}");
		answerScreen(Activity.RESULT_CANCELED, null);
		assertAnswer(FaceBookCenter.FBEvent.share_event, 1, answer());
	}

	@Test
	public void likeButtonGoesIntoMyshipsLayoutOnce() {
		// Myship's content view holds its frame layout at index 0, which is where the like button
		// goes.
		FrameLayout layout = (FrameLayout) myship.findViewById(android.R.id.content);
		layout = (FrameLayout) layout.getChildAt(0);
		FaceBookCenter.likeContentByLua("{\"url\":\"https://fb.invalid/page\",\"offsetX\":100,\"offsetY\":50}");
		// A second like request while one is shown adds nothing and keeps the first URL.
		FaceBookCenter.likeContentByLua("{\"url\":\"https://fb.invalid/other\"}");
		assertEquals(1, layout.getChildCount());
		LikeView like = (LikeView) layout.getChildAt(0);
		assertEquals("https://fb.invalid/page", like.getContentDescription());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) like.getLayoutParams();
		// Scaled by the screen width / 1334.
		assertEquals(50, params.leftMargin);
		assertEquals(25, params.topMargin);

		// Removing the button empties the layout. A later request without offsets places the
		// button at margin 0.
		FaceBookCenter.removeLikeByLua();
		assertEquals(0, layout.getChildCount());
		FaceBookCenter.likeContentByLua("{}");
		assertEquals(0, ((FrameLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).leftMargin);
	}
}
