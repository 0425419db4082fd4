/*
 * Exercises three components of Myship's package by calling them directly: the
 * delayed-notification receiver, the restart receiver and the full-screen video activity. Each
 * test reads back from Robolectric's shadows what was posted, started or played.
 */
package com.dormetra.games.myship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.torvotec.android.mooen.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the extras the receiver reads. The id and icon travel as strings, and the id "7" is
	 * expected to be posted as notification 7.
	 */
	private Intent delayedNotification(String packageName) {
		return new Intent(app, DelayNotificationReceiver.class).putExtra("id", "7").putExtra("icon", String.valueOf(R.drawable.icon))
				.putExtra("app_name", "Myship").putExtra("msg", "Your ship is back").putExtra("package_name", packageName);
	}

	@Test
	public void delayNotificationPostsUnlessTheAppIsOnTop() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// An intent with no extras must post nothing.
		new DelayNotificationReceiver().onReceive(app, new Intent());
		assertEquals(0, shadowOf(nm).size());

		new DelayNotificationReceiver().onReceive(app, delayedNotification(app.getPackageName()));
		Notification posted = shadowOf(nm).getNotification(7);
		assertEquals("Myship", shadowOf(posted).getContentTitle());
		assertEquals("Your ship is back", shadowOf(posted).getContentText());
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(Myship.class.getName(), opens.getComponent().getClassName());

		// Makes Myship the top activity of the running task, which is the case where the receiver
		// must post nothing.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app.getPackageName(), Myship.class.getName());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		// Clears the notification from the first call, so the size of zero below can only come
		// from this call posting nothing.
		nm.cancelAll();
		new DelayNotificationReceiver().onReceive(app, delayedNotification(app.getPackageName()));
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void restartStartsMyshipInANewTask() {
		new RestartReceiver().onReceive(app, new Intent(app, RestartReceiver.class));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Myship.class.getName(), started.getComponent().getClassName());
		// The receiver starts Myship from a non-activity context, and starting an activity from
		// there needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void videoPlaysTheUrlAndClosesOnSkip() {
		Intent play = new Intent(app, VideoActivity.class).putExtra("url", "file:///sdcard/intro.mp4");
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
		// The activity's root layout holds the VideoView at index 0 and the skip image at index 1.
		ViewGroup layout = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
		VideoView view = (VideoView) layout.getChildAt(0);
		assertEquals("file:///sdcard/intro.mp4", shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());
		assertFalse(video.isFinishing());

		ImageView skip = (ImageView) layout.getChildAt(1);
		assertEquals(160, skip.getDrawable().getIntrinsicWidth());
		// Clicking twice checks that a repeated tap still leaves the activity finishing with
		// playback stopped.
		skip.performClick();
		skip.performClick();
		assertTrue(video.isFinishing());
		assertFalse(view.isPlaying());

		// A fresh activity covers the other way out. The completion listener, called with a null
		// player, must finish the activity too.
		video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
		view = (VideoView) ((ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());
	}
}
