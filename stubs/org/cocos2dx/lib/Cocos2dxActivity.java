/*
 * Stand-in for the cocos2d-x engine's activity, which this project does not rebuild: no GL and no
 * Lua. Its content is a plain FrameLayout, and the engine's GL thread is stood for by the main
 * looper, on which runOnGLThread queues its runnables in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	protected FrameLayout mFrameLayout = null;
	private final Handler mGLThread = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	public void runOnGLThread(Runnable runnable) {
		mGLThread.post(runnable);
	}
}
