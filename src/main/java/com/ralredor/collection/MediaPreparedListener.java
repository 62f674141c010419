/*
 * Runs once the media player has prepared the track at the position given at construction. It
 * starts playback, shows that entry's title, switches the play button to the pause image and
 * resets the progress bar to 0 out of 100.
 */
package com.ralredor.collection;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MainRalredorActivity activity;
    final int position;
    MediaPreparedListener(MainRalredorActivity a, int position)
    {
        activity = a;
        this.position = position;
    }
    public void onPrepared(MediaPlayer mp) {
        // Start playing song

        mp.start();
        // Displaying Song title

        String songTitle = activity.playlist.get(position).get("title");
        activity.titleView.setText(songTitle);
        // Changing Button Image to pause image

        MainRalredorActivity.playButton.setImageResource(R.drawable.pause);

        activity.progressBar.setProgress(0);
        activity.progressBar.setMax(100);

    }
}
