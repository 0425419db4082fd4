/*
 * Plays the video at the "url" extra full screen, with a skip button in the top-right corner. It
 * closes when playback completes or the button is tapped. Both ways end in the overridden finish,
 * which clears the static instance and stops playback.
 */
package com.dormetra.games.myship;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.torvotec.android.mooen.R;

public class VideoActivity extends Activity implements OnCompletionListener{

	/**
	 * Set in onCreate and cleared in finish.
	 */
	public static VideoActivity instance = null;
	private VideoView view = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new VideoView(this);
		view.setOnCompletionListener(this);
		// The launching intent must carry a "url" string extra; without any extras getExtras()
		// returns null and this line throws.
		String url = getIntent().getExtras().getString("url");
		view.setVideoURI(Uri.parse(url));
		view.start();
		//set skip image
		RelativeLayout layout = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The button aligns to the parent's right edge, is scaled to 60% and is nudged by -10
		// pixels on both axes.
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView iv = new ImageView(getBaseContext());
        iv.setImageDrawable(getResources().getDrawable(R.raw.skip_btn));
        iv.setClickable(true);
        iv.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// finish() clears instance and the view, so a second tap (or one after completion) does nothing.
				if (!isFinishing()) finish();
			}
        	
        });
        iv.setScaleX(0.6f);
        iv.setScaleY(0.6f);
        iv.setX(-10);
        iv.setY(-10);
        layout.addView(view);
        layout.addView(iv, param);
		setContentView(layout);
	}
				
	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public void finish(){
		instance = null;
		// Playback stops before the view reference is dropped, so the player does not keep running
		// after the activity closes.
		view.stopPlayback();
		view.clearFocus();
		view = null;
		super.finish();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
