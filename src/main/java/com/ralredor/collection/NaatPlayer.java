/*
 * Plays as soon as it opens: start() right after setVideoPath only marks the wanted state, and
 * VideoView begins once the video is prepared.
 */
package com.ralredor.collection;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "url" extra, with the standard playback controls.
 */
public class NaatPlayer extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naat_player);
        VideoView videoView = findViewById(R.id.video);
        MediaController controller = new MediaController(this);
        // Anchored to the video's view, so the controls appear over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
