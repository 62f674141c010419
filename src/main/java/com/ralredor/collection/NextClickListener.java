/*
 * Advances to the next playlist entry and wraps to the first after the last. With 3 entries,
 * pressing next at index 2 plays index 0 and sets currentIndex to 0.
 */
package com.ralredor.collection;

import android.view.View;

class NextClickListener implements View.OnClickListener
{
       final MainRalredorActivity activity;
        NextClickListener(MainRalredorActivity a)
        {
            activity =a;
        }


    @Override
    public void onClick(View v) {
        if(activity.currentIndex < (activity.playlist.size() - 1)){
            activity.playTrack(activity.currentIndex + 1);
            activity.currentIndex = activity.currentIndex + 1;
        }else{

            activity.playTrack(0);
            activity.currentIndex = 0;
        }
    }
}
