package com.ralredor.collection;

import android.view.View;
import android.widget.Toast;

/**
 * Toggles shuffle, keeping it mutually exclusive with repeat.
 */
class ShuffleClickListener implements View.OnClickListener
{
    final MainRalredorActivity activity;

    ShuffleClickListener(MainRalredorActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        if(activity.shuffle==true){
            // make shuffle to false
            activity.shuffle=false;
            // show message
            Toast.makeText(activity.getApplicationContext(), "Ralredor will be played in listed order ", Toast.LENGTH_SHORT).show();
            // Turning shuffle off leaves repeat and its icon as they were.
            activity.shuffleButton.setImageResource(R.drawable.shuff);
        }else{
            // make shuffle to true
            activity.shuffle = true;
            // show message
            Toast.makeText(activity.getApplicationContext(),"Ralredor will be played randomly",Toast.LENGTH_SHORT).show();
            // make repeat to false
            activity.repeat = false;
            // change shuffle and repeat button images
            activity.shuffleButton.setImageResource(R.drawable.shuff_focused);
            // Repeat is cleared above, so its icon is reset to the unfocused one.
            activity.repeatButton.setImageResource(R.drawable.rep);
        }
    }

}
