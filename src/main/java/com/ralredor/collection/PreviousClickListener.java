/*
 * Steps back one playlist entry and wraps from the first to the last. With 5 entries, pressing
 * previous at index 0 plays index 4 and sets currentIndex to 4.
 */
package com.ralredor.collection;

import android.view.View;

class PreviousClickListener implements View.OnClickListener
{
    final MainRalredorActivity activity;
    PreviousClickListener(MainRalredorActivity a)
    {
        activity = a;
    }
    @Override
    public void onClick(View v) {
        if(activity.currentIndex > 0){
            activity.playTrack(activity.currentIndex - 1);
            activity.currentIndex = activity.currentIndex - 1;
        }else{
            activity.playTrack(activity.playlist.size() - 1);
            activity.currentIndex = activity.playlist.size() - 1;
        }
    }
}
