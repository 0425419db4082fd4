/*
 * Calls Lvzhou_assistant and SystemUtil the way the Lua bridge does once Myship is running. Each
 * test checks what reached the OASIS SDK, read from its log tag, and what reached Lua, read from
 * Cocos2dxLuaJavaBridge.received. Entries in that list look like "call <function> <result>" and
 * "release <function>". Several bridge answers are posted to the main thread, so tests run idle
 * before reading them.
 */
package com.dormetra.games.myship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oasis.sdk.OASISPlatform;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Lua-called bridges, called as Lua's bridge calls them once Myship is up. */
@RunWith(RobolectricTestRunner.class)
public class LvzhouTest {

	private Myship myship;

	@Before
	public void startMyship() {
		myship = TestHost.startMyship(null).get();
		// A fixed device id, used in the sign-in extra value and returned by getIDFA.
		shadowOf((TelephonyManager) myship.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// isSwitchAccount is static, so a value left over from an earlier test would change which
		// pay answers reach Lua.
		Lvzhou_assistant.isSwitchAccount = false;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginSignsInThenAnswersAtOnce() {
		// The first login answers only after the main looper runs, so nothing has been received
		// yet.
		Lvzhou_assistant.login(7);
		assertTrue(Cocos2dxLuaJavaBridge.received.isEmpty());
		idle();
		String user = OASISPlatform.getUserInfo().getUid() + "," + OASISPlatform.getUserInfo().getToken();
		assertEquals(Arrays.asList("call 7 " + user), Cocos2dxLuaJavaBridge.received);
		// Signing in asks the game's extra value: "og|device id|model".
		assertTrue(TestHost.logs("OASISPlatform").contains("extend value og|356938035643809|" + Build.MODEL + "\n"));

		// Once signed in, a second login answers at once, without idle, as entry 1.
		Lvzhou_assistant.login(8);
		assertEquals("call 8 " + user, Cocos2dxLuaJavaBridge.received.get(1));
	}

	@Test
	public void payOpensThePayPageAndItsAnswerReachesPayBack() {
		Lvzhou_assistant.pay(11, "{\"AMOUNT\":\"0.99\",\"PRODUCT_ID\":\"gem1\",\"APP_EXT1\":\"x\"}");
		idle();
		assertTrue(TestHost.logs("OASISPlatform").contains("pay page 100001 product gem1 amount 0.99 ext x\n"));
		// The unpaid answer reaches Lua only while isSwitchAccount is set.
		assertTrue(Cocos2dxLuaJavaBridge.received.isEmpty());
		// With isSwitchAccount set, Lua gets an empty result for function 12, followed by its
		// release.
		Lvzhou_assistant.isSwitchAccount = true;
		Lvzhou_assistant.pay(12, "{\"AMOUNT\":\"5\",\"PRODUCT_ID\":\"gem2\",\"APP_EXT1\":\"y\"}");
		idle();
		assertEquals(Arrays.asList("call 12 ", "release 12"), Cocos2dxLuaJavaBridge.received);

		// An amount that isn't a number opens no pay page and sends Lua nothing, so the count
		// stays at two.
		Lvzhou_assistant.pay(13, "{\"AMOUNT\":\"lots\",\"PRODUCT_ID\":\"gem3\",\"APP_EXT1\":\"z\"}");
		idle();
		assertFalse(TestHost.logs("OASISPlatform").contains("gem3"));
		assertEquals(2, Cocos2dxLuaJavaBridge.received.size());
	}

	@Test
	public void changeLanguageMapsTheGameCodes() {
		Lvzhou_assistant.changeLanguage("sc");
		Lvzhou_assistant.changeLanguage("pt");
		// The code sc maps to ZH; pt has no mapping and sets null.
		assertTrue(TestHost.logs("OASISPlatform").endsWith("setLanguage ZH\nsetLanguage null\n"));
	}

	@Test
	public void userInfoLevelsShareFriendsAndAccountCalls() {
		Lvzhou_assistant.setUserInfo(3, "u1", "S3", "bob");
		Lvzhou_assistant.trackEventLevel(12);
		Lvzhou_assistant.logout(0);
		String oasis = TestHost.logs("OASISPlatform");
		// setUserInfo(3, "u1", "S3", "bob") is logged as 3|S3|android|bob|u1, and logout clears
		// that same record. Level 12 becomes the event lv12.
		assertTrue(oasis, oasis.endsWith("setUserInfo 3|S3|android|bob|u1\nshowMenu 1 true\ntrackEvent lv12 null\ncleanGameInfo 3|S3|android|bob|u1\n"));

		Lvzhou_assistant.switchAccount(20);
		Lvzhou_assistant.shareByFacebook(21, "https://ex.invalid", "p.png", "n", "c", "d");
		idle();
		// An earlier call fills entry 0, so the share's empty answer and its release are entries 1
		// and 2.
		assertEquals("call 21 ", Cocos2dxLuaJavaBridge.received.get(1));
		assertEquals("release 21", Cocos2dxLuaJavaBridge.received.get(2));

		// getFriends prints to System.out, so its output is captured. The original stream is
		// restored in finally, even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Lvzhou_assistant.getFriends(2, 1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("id=f2  name=Friend 2"));
	}

	@Test
	public void systemUtilAnswersFromTheDevice() {
		assertEquals("356938035643809", SystemUtil.getIDFA());
		// With no device id, getIDFA falls back to Settings.Secure.ANDROID_ID.
		shadowOf((TelephonyManager) myship.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		Settings.Secure.putString(myship.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("a1b2", SystemUtil.getIDFA());

		assertEquals(myship.getPackageName(), SystemUtil.getPackgeName());
		// The expected values are those of the test build's manifest and Robolectric's default
		// device.
		assertEquals(1, SystemUtil.getVersionCode());
		assertEquals("1.0", SystemUtil.getVersionName());
		assertEquals("us", SystemUtil.getDeviceLangue());
		assertEquals(Build.MODEL, SystemUtil.getDeviceName());
		assertEquals(Build.VERSION.SDK_INT, SystemUtil.getAndroidVersion());

		SystemUtil.copyToClipboard("uid 42");
		ClipboardManager clipboard = (ClipboardManager) myship.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("uid 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// getSystemVersion(300) must vibrate for 300 ms.
		SystemUtil.getSystemVersion(300);
		assertEquals(300, shadowOf((Vibrator) myship.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
}
