/*
 * Plays a video stream whose link comes from the launching intent, showing its title, speaker,
 * location and date above it. The four texts are set and styled with CustomText.styleTitle, then
 * the link is parsed and handed to a VideoView with an UnhideableMediaController attached. Both
 * onStop and onDestroy hide the controller, stop playback and finish, so leaving the screen ends
 * the activity.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlayer extends Generic {

    private final Context context = this;
    private VideoView videoView;
    private MediaController mc;
    private Uri uri;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_stream);
        Intent i = getIntent();
		// The launching intent must carry extras, because getExtras() returns null when none were
		// added. url_link must also be present, since Uri.parse rejects a null string.
		String sUrlLink = i.getExtras().getString("url_link");
		String sTitle = i.getExtras().getString("title");
		String sSpeaker = i.getExtras().getString("speaker");
		String sLocation = i.getExtras().getString("location");
		String sDate = i.getExtras().getString("date");
		TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
		tvTitle.setText(sTitle);
		CustomText.styleTitle(context, tvTitle);
		TextView tvSpeaker = (TextView) findViewById(R.id.textViewSpeaker);
		tvSpeaker.setText(sSpeaker);
		CustomText.styleTitle(context, tvSpeaker);
		TextView tvLocation = (TextView) findViewById(R.id.textViewLocation);
		tvLocation.setText(sLocation);
		CustomText.styleTitle(context, tvLocation);
		TextView tvDate = (TextView) findViewById(R.id.textViewDate);
		tvDate.setText(sDate);
		CustomText.styleTitle(context, tvDate);
		mc = new UnhideableMediaController(this);
		uri = Uri.parse(sUrlLink);
        videoView =(VideoView)findViewById(R.id.surface_view);
        videoView.setMediaController(mc);
        videoView.requestFocus();
        videoView.setVideoURI(uri);
        videoView.start();
	}
	
    @Override
    protected void onStop(){
    	super.onStop();
        mc.hide();
        // MediaController is a FrameLayout, so this detaches its child controls after it has been
        // hidden.
        mc.removeAllViews();
    	videoView.stopPlayback();
    	finish(); 	
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mc.hide();
        mc.removeAllViews();
        videoView.stopPlayback();
        finish();
    }
}
