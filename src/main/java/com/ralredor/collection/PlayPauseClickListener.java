/*
 * Toggles the shared static media player. When it is playing, the listener pauses it and shows the
 * play image; otherwise it starts it and shows the pause image. Every press also makes the
 * download button visible.
 */
package com.ralredor.collection;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener
{
        final MainRalredorActivity activity;
        PlayPauseClickListener(MainRalredorActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.downloadButton.setVisibility(View.VISIBLE);
        if(MainRalredorActivity.mediaPlayer.isPlaying()) {
            if(MainRalredorActivity.mediaPlayer!=null){
                MainRalredorActivity.mediaPlayer.pause();
                // Changing button image to play button
                MainRalredorActivity.playButton.setImageResource(R.drawable.play);
            }
        }else{
            // Resume song
            if(MainRalredorActivity.mediaPlayer!=null){
                // After a pause, start resumes from the paused position.
                MainRalredorActivity.mediaPlayer.start();
                // Changing button image to pause button
                MainRalredorActivity.playButton.setImageResource(R.drawable.pause);
            }
        }

    }
}
