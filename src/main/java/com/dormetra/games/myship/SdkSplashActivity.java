/*
 * Shows the splash layout, then after a 4500 ms delay opens Myship and finishes itself, so Back
 * cannot return to the splash.
 */
package com.dormetra.games.myship;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torvotec.android.mooen.R;

public class SdkSplashActivity extends Activity {

	private Handler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdksplashscreen);

		Runnable task = new Runnable(){
            public void run() {
            	Intent intent = new Intent(SdkSplashActivity.this, Myship.class);
            	startActivity(intent);
            	SdkSplashActivity.this.finish();			
            	
            }
		};
		
		// The Handler binds to the main thread's looper, so the task runs on the UI thread, and
		// onDestroy removes it through the same handler.
		mHandler = new Handler();
		mHandler.postDelayed(task, 4500);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash (Back) drops the pending task, so Myship does not open afterwards.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	
}
