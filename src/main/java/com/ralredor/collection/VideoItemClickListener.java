/*
 * Opens NaatPlayer for the clicked row and passes the url from the static videoList entry at the
 * same position as the "url" extra. For this to work, the rows must stay in videoList order.
 */
package com.ralredor.collection;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener
{
    final MainVideoNaatActivity activity;

    VideoItemClickListener(MainVideoNaatActivity a)
    {
        activity = a;
    }

    public void onItemClick(AdapterView parent, View v, int position,long id) {
        Intent myIntent = new Intent(activity.getApplicationContext(), NaatPlayer.class);

        myIntent.putExtra("url", MainVideoNaatActivity.videoList.get(position).get("url"));

        activity.startActivity(myIntent);

    }

}
