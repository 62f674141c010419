package com.ralredor.collection;

/**
 * Refreshes the timers and the progress bar every 100 ms on the activity's handler.
 */
class ProgressUpdater implements Runnable
{
    final MainRalredorActivity activity;
    ProgressUpdater(MainRalredorActivity a)
    {
        activity = a;
    }
    @Override
    public void run() {
        //get the current Duration
        try{

            // While paused, the views keep their last values but the loop keeps running.
            if(MainRalredorActivity.mediaPlayer.isPlaying()) {
                // MediaPlayer reports both values in milliseconds.
                long totalDuration = MainRalredorActivity.mediaPlayer.getDuration();
                long currentDuration = MainRalredorActivity.mediaPlayer.getCurrentPosition();


                // update the timer text views on the screen
                activity.totalDurationView.setText(activity.timeUtil.formatTime(totalDuration));
                activity.currentDurationView.setText(activity.timeUtil.formatTime(currentDuration));

                // get the percentage data in integer
                int progress = activity.timeUtil.getProgressPercent(currentDuration, totalDuration);

                // update the progress bar
                activity.progressBar.setProgress(progress);
            }

            // register the same runnable 100 milliseconds later to handle the task recursively

            activity.handler.postDelayed(this, 100);
        }catch(Exception ex){ex.printStackTrace();}


    }

}
