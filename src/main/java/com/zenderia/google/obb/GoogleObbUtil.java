/*
 * Checks whether the app's expansion files are present with the expected size and MD5, and reports
 * the outcome through a listener. A single shared instance is set up by init, which reads a public
 * key and a comma-separated salt from the manifest meta-data and copies the file descriptors. init
 * must run before checkObb, because the check uses the stored context, activity and file list. The
 * check runs on a background thread and then hands off to the main looper, which either reports
 * NEED_DOWLOAD and starts GoogleObbActivity or reports GO_GAME.
 */
package com.zenderia.google.obb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;

public class GoogleObbUtil {

	String TAG = "GoogleObbUtil";

	protected static GoogleObbUtil mInstance = null;

	protected Activity mActivity = null;
	protected Context mContext = null;

	protected String mPulicKey = "";
	protected byte[] SALT = new byte[0];
	protected String obbName = "";
	protected CheckObbListener mCallBack = null;

	protected XAPKFile[] xApks = new XAPKFile[0];

	private GoogleObbUtil() {

	}

	public String getPublicKey() {
		return mPulicKey;
	}

	public byte[] getSALT() {
		return SALT;
	}

	/**
	 * Creates the instance on the first call and returns that same object on each later call.
	 */
	public static GoogleObbUtil getInstance() {

		if (mInstance == null) {
			mInstance = new GoogleObbUtil();
		}

		return mInstance;
	}

	public enum checkObbResult {
		NEED_DOWLOAD, // 需要下载
		GO_GAME, // 无需下载
		SD_NULL, // 没有足够的空间
		DOWNLOAD_FAILED, // 下载失败
		DOWNLOAD_SUC, // 下载成功
		USER_CANCEL, // 用户取消
	}

	public interface CheckObbListener {
		public void checkResult(checkObbResult res);
	}

	public static class XAPKFile {
		public final boolean mIsMain;
		public final int mFileVersion;
		public final long mFileSize;
		public final String mFileMD5;

		public XAPKFile(boolean isMain, int fileVersion, long fileSize, String fileMD5) {
			mIsMain = isMain;
			mFileVersion = fileVersion;
			mFileMD5 = fileMD5;
			mFileSize = fileSize;
		}
	}

	/**
	 * 负责初始化，从 meta-data 读取 publickey 与 salt
	 * 
	 * @param act
	 *            激活周期的接管
	 * @param xapks
	 *            需要检查的 OBB 文件信息
	 */
	public void init(Activity act, XAPKFile[] xapks) {

		setActivity(act);
		setContext(act);

		try {
			ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// The meta-data key is the package name followed by ".PublicKey". If it is absent, the
			// key stays the empty string.
			String key = ai.metaData.getString(ai.packageName + ".PublicKey");

			if (key != null) {
				mPulicKey = key;
			} else {
				Log.e(TAG, "lack app public key");
			}

			String salt = ai.metaData.getString(ai.packageName + ".Salt");

			if (salt != null) {

				// Each entry must be a decimal value in -128..127 for Byte.parseByte. For example,
				// "1,-2,3" becomes the bytes {1, -2, 3}.
				String[] s = salt.split(",");
				SALT = new byte[s.length];
				for (int i = 0; i < s.length; ++i) {
					byte b = Byte.parseByte(s[i]);
					SALT[i] = b;
				}
			} else {
				Log.e(TAG, "lack app salt");
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Each descriptor is copied into a new array, so later changes to the caller's array do
		// not change which files are checked.
		xApks = new XAPKFile[xapks.length];

		for (int i = 0; i < xapks.length; ++i) {
			XAPKFile xf = xapks[i];
			xApks[i] = new XAPKFile(xf.mIsMain, xf.mFileVersion, xf.mFileSize, xf.mFileMD5);
		}

	}

	public void notifyCheck(final checkObbResult res) {

		// Posts to the main looper so the listener runs on the UI thread, even when this is called
		// from a worker thread.
		Handler h = new Handler(mContext.getMainLooper());
		h.post(new Runnable() {

			public void run() {
				if (mCallBack != null) {
					mCallBack.checkResult(res);
				}

			}
		});
	}

	public void checkObbAsyn() {

		Thread thd = new Thread(new Runnable() {

			@Override
			public void run() {

				boolean needShowActivity = false;

				// Stops at the first missing or mismatched file. An empty list leaves the flag
				// false and leads to GO_GAME.
				for (XAPKFile xFile : xApks) {
					String fileName = Helpers.getExpansionAPKFileName(mContext, xFile.mIsMain, xFile.mFileVersion);
					boolean fileExist = Helpers.doesFileExist(mContext, fileName, xFile.mFileSize, false);
				

					if (!fileExist) {
						needShowActivity = true;
						Log.i(TAG, "file not exist:" + fileName);
						break;
					}

					// The MD5 is compared against the file at the generated save path for this
					// name.
					File saveFile = new File(Helpers.generateSaveFileName(mContext, fileName));
					if (!MD5Check.checkMD5(xFile.mFileMD5, saveFile)) {
						needShowActivity = true;
						Log.i(TAG, "md5 is not same:" + xFile.mFileMD5);
						break;
					}
				}

				final boolean result = needShowActivity;

				Handler h = new Handler(mContext.getMainLooper());
				h.post(new Runnable() {

					public void run() {

						if (result) {
							// notifyCheck posts another runnable, so the listener runs after this
							// runnable has already requested the activity launch.
							notifyCheck(checkObbResult.NEED_DOWLOAD);
							Log.i(TAG, "start activity ...");
							Intent in = new Intent(mActivity, GoogleObbActivity.class);
							mActivity.startActivity(in);
							Log.i(TAG, "start activity suc ...");

						} else {
							notifyCheck(checkObbResult.GO_GAME);
						}
					}
				});

			}

		});

		thd.start();

	}

	public void checkObb() {
		// Delegates to the asynchronous check and returns before any result is delivered.
		checkObbAsyn();
	}

	public void setCheckListener(CheckObbListener pCallBack) {
		// The listener is read when each result is delivered, not when the check starts.
		mCallBack = pCallBack;
	}

	private void setActivity(Activity act) {
		mActivity = act;
	}

	private void setContext(Context pCnt) {
		mContext = pCnt;
	}

}
