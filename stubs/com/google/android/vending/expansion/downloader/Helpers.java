/*
 * A small working replacement for the helpers of Google Play's APK-expansion downloader library,
 * which is not served: the expansion files' names and their place in shared storage.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Helpers {

	/** "main.<version>.<package>.obb", or "patch.…" */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	/** The file's path in <shared storage>/Android/obb/<package>/. */
	public static String generateSaveFileName(Context c, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + c.getPackageName());
		return new File(dir, fileName).getPath();
	}

	/** True when the file exists with the given size; a file of another size is deleted when asked. */
	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		File file = new File(generateSaveFileName(c, fileName));
		if (file.exists()) {
			if (file.length() == fileSize) {
				return true;
			}
			if (deleteFileOnMismatch) {
				file.delete();
			}
		}
		return false;
	}
}
