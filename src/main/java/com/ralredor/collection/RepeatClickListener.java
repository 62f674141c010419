/*
 * Toggles the activity's repeat flag and shows a toast and the matching repeat button image.
 * Turning repeat on also clears shuffle and resets the shuffle image, so this listener never
 * leaves both modes set. Turning repeat off leaves shuffle unchanged.
 */
package com.ralredor.collection;

import android.view.View;
import android.widget.Toast;

class RepeatClickListener implements View.OnClickListener
{
           final MainRalredorActivity activity;
        RepeatClickListener(MainRalredorActivity a)
        {
            activity =a;
        }

    @Override
    public void onClick(View v) {

        if(activity.repeat==true)
        {
            activity.repeat=false;
            Toast.makeText(activity.getApplicationContext(),"Next Naat will be played automatically",Toast.LENGTH_SHORT).show();
            activity.repeatButton.setImageResource(R.drawable.rep);

        }else{
            // make repeat to true
            activity.repeat = true;
            // show message

            Toast.makeText(activity.getApplicationContext(),"Current Naat is set on repeat mode",Toast.LENGTH_SHORT).show();

            // make shuffle to false
            activity.shuffle = false;

            // change repeat and shuffle button images
            activity.repeatButton.setImageResource(R.drawable.rep_focused);
            activity.shuffleButton.setImageResource(R.drawable.shuff);
        }

    }
}
