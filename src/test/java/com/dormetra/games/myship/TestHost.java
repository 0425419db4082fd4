package com.dormetra.games.myship;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Log;

import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Does what the installer and the system do on a device: signs the package and starts Myship. */
public class TestHost {

	public static ActivityController<Myship> startMyship(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature(new byte[] {1, 2, 3})};
		Cocos2dxLuaJavaBridge.received.clear();
		ActivityController<Myship> myship = Robolectric.buildActivity(Myship.class, intent).setup();
		// Myship's own expansion-file check runs on a thread of its own.
		awaitMain(() -> !logs("Myship").isEmpty());
		return myship;
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	public static void awaitMain(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); ++i) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}
}
