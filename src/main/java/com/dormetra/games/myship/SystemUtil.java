/*
 * Static helpers that read device and package details and drive the clipboard and vibration. init
 * must run first: it stores the context every helper uses and caches the package info. The
 * clipboard and vibration helpers cast that context to Activity to reach its UI thread.
 */
package com.dormetra.games.myship;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

public class SystemUtil 
{
	private static Context mContext = null;
	private static PackageInfo mInfo = null;
	private static Vibrator vibrator;
	private static String copyInfo = null;

	public static void init(Context context) 
	{
		mContext = context;
		try 
		{
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) 
			{
				// If the lookup fails, mInfo stays null and the getters below return their
				// fallbacks: "" for names and 10010 for the version code.
				mInfo = packageInfo;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public static String getIDFA() 
	{
		// Falls back from the telephony device id to ANDROID_ID, then to a random UUID. In that
		// last case each call returns a different value.
		String idfa = "";
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
		{
			idfa = tm.getDeviceId();
		}
		if (idfa == null || idfa.equals("")) 
		{
			Log.w("IDFA", "Can't get DeviceId now try get ANDROID_ID");
			idfa = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (idfa == null || idfa.equals("")) 
		{
			idfa = UUID.randomUUID().toString();
			
		}
		return idfa;
	}

	public static String getPackgeName() 
	{
		String packageName = "";
		if (mInfo != null) 
		{
			packageName = mInfo.packageName;
		}
		return packageName;
	}

	public static int getVersionCode() 
	{
		int versionCode = 10010;
		if (mInfo != null) 
		{
			versionCode = mInfo.versionCode;
		}
		return versionCode;
	}

	public static String getVersionName() 
	{
		String versionName = "";
		if (mInfo != null) 
		{
			versionName = mInfo.versionName;
		}
		return versionName;
	}
	
	public static String getDeviceLangue() 
	{
		
	    Locale l = Locale.getDefault();
	    // Returns the lower-cased country of the default locale, so "US" becomes "us"; it is not
	    // the language.
	    String country = l.getCountry().toLowerCase();
		return country;
	}
	
	public static String getDeviceName() 
	{
		return Build.MODEL;
	}
	
	@SuppressWarnings("deprecation")
	public static void copyToClipboard(final String string) 
	{
		// The text goes through a static field that is read later on the UI thread, so two quick
		// calls can both copy the second string.
		copyInfo = string;
		Activity ac = (Activity) mContext;
		ac.runOnUiThread(new Runnable()
		{

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void run()
			{
				// The check is strictly greater, so API level 11 itself uses the older text
				// clipboard.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
				{
					ClipboardManager c = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					c.setPrimaryClip(ClipData.newPlainText("userUID", copyInfo));
				}
				else
				{
					android.text.ClipboardManager c = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					c.setText(copyInfo);
				}
			}
		});
	}
	
	public static void getSystemVersion(final int shakeTime)
	{
		Activity ac = (Activity) mContext;
		ac.runOnUiThread(new Runnable() 
		{

			@Override
			public void run() 
			{
				// Any vibration still running is cancelled first, then a new one of shakeTime
				// milliseconds starts.
				if(vibrator!=null)
				{
					vibrator.cancel();
					vibrator = null;
				}
				vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE); 
				vibrator.vibrate(shakeTime);
			}
		}
		);
	}
	
	static public int getAndroidVersion(){
		return Build.VERSION.SDK_INT;
	}
	
}
