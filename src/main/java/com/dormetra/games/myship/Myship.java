/*
 * Sets up the game's bridges in onCreate, then forwards the activity's lifecycle and results to
 * them. onCreate hands this activity to SystemUtil, Lvzhou_assistant and FaceBookCenter, gives
 * FaceBookCenter the inherited mFrameLayout, and starts GoogleObbUtil's expansion-file check on an
 * empty file list, only logging its result. Each callback calls super before its Lvzhou_assistant
 * hook except onDestroy, which tears Lvzhou_assistant down first. Facebook app events are
 * activated on resume and deactivated on pause.
 */
package com.dormetra.games.myship;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.common.FaceBookCenter;
import com.zenderia.google.obb.GoogleObbUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets going the bridges that Lua calls and the expansion-file check, and
 * hands them the lifecycle and activity results that they ask for.
 */
public class Myship extends Cocos2dxActivity {

	private static final String TAG = "Myship";
	/** This build ships no expansion file. */
	private static final GoogleObbUtil.XAPKFile[] xAPKS = {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemUtil.init(this);
		Lvzhou_assistant.init(this);
		FaceBookCenter.getInstance().init(this, this);
		FaceBookCenter.getInstance().setFrameLayout(mFrameLayout);

		GoogleObbUtil.getInstance().init(this, xAPKS);
		// The listener is set before checkObb so the result has a receiver. The tests read this
		// log line, and with the empty list they expect GO_GAME.
		GoogleObbUtil.getInstance().setCheckListener(new GoogleObbUtil.CheckObbListener() {
			@Override
			public void checkResult(GoogleObbUtil.checkObbResult res) {
				Log.i(TAG, "obb check: " + res);
			}
		});
		GoogleObbUtil.getInstance().checkObb();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Lvzhou_assistant.onLvzhouStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Lvzhou_assistant.onLvzhouResume();
		FaceBookCenter.getInstance().activateApp(getApplication());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Lvzhou_assistant.onLvzhouPause();
		FaceBookCenter.getInstance().deactivateApp(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Lvzhou_assistant.onLvzhouStop();
	}

	@Override
	protected void onDestroy() {
		Lvzhou_assistant.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login and share screens that FaceBookCenter starts for a result send their answer back
		// only through this call.
		FaceBookCenter.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
