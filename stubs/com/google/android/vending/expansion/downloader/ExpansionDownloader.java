/*
 * Stand-in for the download part of Google Play's APK-expansion downloader library, which is not
 * served, and for the Google Play licence server that it asks, with the app's public key and salt,
 * for the expansion files' addresses. That server can't be reached here: the stand-in always
 * refuses, so every download ends, on the main looper, as failed for want of a licence.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Handler;

public class ExpansionDownloader {

	public interface Listener {
		void onDownloadCompleted();

		void onDownloadFailed(String reason);
	}

	public static void start(Context context, String publicKey, byte[] salt, final Listener listener) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onDownloadFailed("licence refused: not licensed");
			}
		});
	}
}
