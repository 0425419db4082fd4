/*
 * Download screen for the expansion files that GoogleObbUtil lists. onCreate adds up their sizes
 * and gives up with SD_NULL when shared storage is unmounted or too small. Otherwise it starts
 * ExpansionDownloader with GoogleObbUtil's public key and salt, and this activity listens for the
 * outcome. Back, download success and download failure each map to one result, and every path
 * reports through end.
 */
package com.zenderia.google.obb;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.ExpansionDownloader;
import com.zenderia.google.obb.GoogleObbUtil.checkObbResult;

/**
 * The expansion-file download screen that GoogleObbUtil opens. It reports its outcome through
 * GoogleObbUtil's notifyCheck, once, and finishes.
 */
public class GoogleObbActivity extends Activity implements ExpansionDownloader.Listener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView status = new TextView(this);
		setContentView(status);

		GoogleObbUtil obb = GoogleObbUtil.getInstance();
		long needed = 0;
		// For two listed files of 100 and 50 bytes, needed is 150. With an empty list it stays 0,
		// and then only the mount state can stop the download.
		for (GoogleObbUtil.XAPKFile xFile : obb.xApks) {
			needed += xFile.mFileSize;
		}
		// Shared storage must be mounted and have room for every listed file.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| Environment.getExternalStorageDirectory().getUsableSpace() < needed) {
			status.setText("Not enough storage for the game data.");
			end(checkObbResult.SD_NULL);
			return;
		}
		status.setText("Downloading the game data...");
		ExpansionDownloader.start(this, obb.getPublicKey(), obb.getSALT(), this);
	}

	@Override
	public void onBackPressed() {
		end(checkObbResult.USER_CANCEL);
	}

	@Override
	public void onDownloadCompleted() {
		end(checkObbResult.DOWNLOAD_SUC);
	}

	@Override
	public void onDownloadFailed(String reason) {
		end(checkObbResult.DOWNLOAD_FAILED);
	}

	private void end(checkObbResult result) {
		// Once the activity is finishing, later events are dropped. A failure or back press that
		// arrives after the first result therefore doesn't notify GoogleObbUtil a second time.
		if (isFinishing()) {
			return;
		}
		GoogleObbUtil.getInstance().notifyCheck(result);
		finish();
	}
}
