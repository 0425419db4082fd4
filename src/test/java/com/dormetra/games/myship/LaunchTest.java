/*
 * Drives the app start as a device would. The launcher intent opens SdkSplashActivity, whose timer
 * starts Myship and finishes the splash, and TestHost then starts Myship with that intent. The
 * logs under the OASISPlatform, AppEventsLogger and Myship tags show which bridges Myship reached
 * in onCreate, onStart and onResume, and in what order. Two further tests cover pressing back on
 * the splash and Myship's pause, stop and destroy.
 */
package com.dormetra.games.myship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start (README: mvn test -Dtest=LaunchTest), from the launcher to Myship set going. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensMyshipWhichSetsItsPartsGoing() {
		Application app = RuntimeEnvironment.getApplication();
		// The intent is resolved from the manifest, so this test fails if the launcher entry
		// points anywhere but SdkSplashActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(SdkSplashActivity.class, launch).setup().get();
		assertEquals(SdkSplashActivity.class.getName(), launch.getComponent().getClassName());
		ViewGroup content = splash.findViewById(android.R.id.content);
		// R.layout.sdksplashscreen: a placeholder colour.
		assertEquals(0xFF0D47A1, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		System.out.println("launcher: " + launch.getComponent().getShortClassName() + " shows the splash layout");

		// Brackets the splash delay. Nothing has started at 4400 ms, and Myship starts within the
		// next 100 ms, so the delay lies between 4.4 and 4.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Myship.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		System.out.println("after 4.5 s: started " + next.getComponent().getShortClassName() + ", splash finishing");

		TestHost.startMyship(next);
		String oasis = TestHost.logs("OASISPlatform");
		// The OASIS SDK sees init during onCreate, then one tracking call for each lifecycle step,
		// in order.
		assertEquals("init\ntrackOnCreate\ntrackOnStart\ntrackOnResume\n", oasis);
		assertEquals("activateApp " + app.getPackageName() + "\n", TestHost.logs("AppEventsLogger"));
		assertEquals(app.getPackageName(), SystemUtil.getPackgeName());
		// Myship passes an empty expansion-file list, so the check reports GO_GAME.
		assertEquals("obb check: GO_GAME\n", TestHost.logs("Myship"));
		System.out.print("Myship: OASIS SDK: " + oasis.replace('\n', ' ') + "\nMyship: Facebook: " + TestHost.logs("FacebookSdk")
				+ "Myship: SystemUtil: " + SystemUtil.getPackgeName() + " " + SystemUtil.getVersionName() + "\nMyship: " + TestHost.logs("Myship"));
	}

	@Test
	public void backDuringTheSplashKeepsMyshipClosed() {
		ActivityController<SdkSplashActivity> splash = Robolectric.buildActivity(SdkSplashActivity.class).setup();
		// Presses back before the timer fires, then tears the splash down fully; even after the
		// whole 4.5 s nothing may be started.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
	}

	@Test
	public void myshipHandsOnItsLifecycle() {
		ActivityController<Myship> myship = TestHost.startMyship(null);
		myship.pause().stop().destroy();
		// Only the tail is compared, because the startup calls remain in the same log.
		assertTrue(TestHost.logs("OASISPlatform").endsWith("trackOnResume\ntrackOnPause\ntrackOnStop\ndestroy\n"));
		assertTrue(TestHost.logs("AppEventsLogger").endsWith("deactivateApp " + myship.get().getPackageName() + "\n"));
	}
}
