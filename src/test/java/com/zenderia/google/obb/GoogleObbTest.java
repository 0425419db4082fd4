/*
 * Runs GoogleObbUtil's check the way Myship does, against a main expansion file of version 3 that
 * is written to the app's expansion folder before each test. check lists one file of a given size
 * and MD5, collects the listener's result, and waits on the main looper because the result arrives
 * asynchronously. downloadScreen opens the GoogleObbActivity that a NEED_DOWLOAD result starts and
 * returns what that screen reports.
 */
package com.zenderia.google.obb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dormetra.games.myship.Myship;
import com.dormetra.games.myship.TestHost;
import com.google.android.vending.expansion.downloader.Helpers;
import com.zenderia.google.obb.GoogleObbUtil.XAPKFile;
import com.zenderia.google.obb.GoogleObbUtil.checkObbResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The expansion-file check, with GoogleObbUtil called as Myship calls it, on files made here. */
@RunWith(RobolectricTestRunner.class)
public class GoogleObbTest {

	/**
	 * The MD5 of the five bytes the setup writes, as md5CheckComparesTheWholeFile confirms.
	 */
	private static final String HELLO_MD5 = "5d41402abc4b2a76b9719d911017c592";

	private Myship myship;
	/**
	 * Filled by the check listener. Each helper removes what it reads, so every check starts from
	 * an empty list.
	 */
	private final List<checkObbResult> results = new ArrayList<checkObbResult>();
	private File main;

	@Before
	public void startMyship() throws Exception {
		myship = TestHost.startMyship(null).get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The path GoogleObbUtil checks for a main file of version 3, built with the downloader
		// library's own naming helpers.
		main = new File(Helpers.generateSaveFileName(myship, Helpers.getExpansionAPKFileName(myship, true, 3)));
		main.getParentFile().mkdirs();
		Files.write(main.toPath(), "hello".getBytes(StandardCharsets.US_ASCII));
	}

	private checkObbResult check(long size, String md5) {
		GoogleObbUtil obb = GoogleObbUtil.getInstance();
		obb.init(myship, new XAPKFile[] {new XAPKFile(true, 3, size, md5)});
		obb.setCheckListener(results::add);
		obb.checkObb();
		TestHost.awaitMain(() -> !results.isEmpty());
		return results.remove(0);
	}

	private checkObbResult downloadScreen(boolean pressBack) {
		Intent started = shadowOf(myship).getNextStartedActivity();
		assertEquals(GoogleObbActivity.class.getName(), started.getComponent().getClassName());
		// Only create runs, which is where the activity chooses between SD_NULL and starting the
		// download.
		ActivityController<GoogleObbActivity> screen = Robolectric.buildActivity(GoogleObbActivity.class, started).create();
		if (pressBack) {
			screen.get().onBackPressed();
		}
		TestHost.awaitMain(() -> !results.isEmpty());
		assertTrue(screen.get().isFinishing());
		// Running the looper again after finishing shows that no second result arrives.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		return results.remove(0);
	}

	@Test
	public void presentFilesGoToTheGameAndMissingOnesOpenTheRefusedDownload() {
		// A size of 5 and an upper-case MD5 still match, because checkMD5 ignores case.
		assertEquals(checkObbResult.GO_GAME, check(5, HELLO_MD5.toUpperCase()));
		// The salt handed to the downloader is a fixed table, pinned here byte for byte.
		assertArrayEquals(new byte[] {1, -2, 3, 44, -55, 66, 7, -88, 19, -10, 121, -12, 13, -104, 15, 16, -47, 18, -9, 20},
				GoogleObbUtil.getInstance().getSALT());

		main.delete();
		// A missing file needs a download, and the screen, left alone, reports DOWNLOAD_FAILED.
		assertEquals(checkObbResult.NEED_DOWLOAD, check(5, HELLO_MD5));
		assertEquals(checkObbResult.DOWNLOAD_FAILED, downloadScreen(false));
	}

	@Test
	public void damagedFilesNeedTheDownloadAndTheScreenReportsItsEnd() {
		// A size of 6 against the five-byte file needs a download even though the MD5 matches.
		assertEquals(checkObbResult.NEED_DOWLOAD, check(6, HELLO_MD5));
		assertEquals(checkObbResult.USER_CANCEL, downloadScreen(true));
		// Cancelling leaves the existing file in place.
		assertTrue(main.exists());

		// The right size with a different digest also needs a download.
		assertEquals(checkObbResult.NEED_DOWLOAD, check(5, "00000000000000000000000000000000"));
		// With storage unmounted, the screen reports SD_NULL from onCreate without starting a
		// download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(checkObbResult.SD_NULL, downloadScreen(false));
	}

	@Test
	public void md5CheckComparesTheWholeFile() {
		assertTrue(MD5Check.checkMD5(HELLO_MD5, main));
		assertFalse(MD5Check.checkMD5("5d41402abc4b2a76b9719d911017c593", main));
		// A missing file reads as a mismatch, not an exception.
		assertFalse(MD5Check.checkMD5(HELLO_MD5, new File(main.getParentFile(), "none.obb")));
	}
}
