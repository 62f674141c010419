/*
 * An AsyncTask that loads up to 1000 records from the Parse videos class, ordered by name
 * descending. It fills three parallel collections on MainVideoNaatActivity: videoEntries and
 * artistNames with numbered names, and the static videoList with title and url maps. onPreExecute
 * shows a progress dialog first, and after the work onPostExecute calls showList and shows a toast
 * if a ParseException was stored.
 */
package com.ralredor.collection;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;

class VideoLoadTask extends AsyncTask<Void,Void,Void> {

    final MainVideoNaatActivity activity;

    VideoLoadTask(MainVideoNaatActivity a){ activity=a;}
    /**
     * Written in doInBackground and read in onLoadFinished; stays null when the query succeeds.
     */
    ParseException error;

    @Override
    protected Void doInBackground(Void... params) {
        activity.videoEntries = new ArrayList<NaatItem>();
        activity.videoEntries.clear();
        // videoList is static, so it is emptied first to keep entries from an earlier load from
        // piling up.
        MainVideoNaatActivity.videoList.clear();
        try {


            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(ParseAppConf.getAppConfig().getVideosClassName());
            query.orderByDescending("name");
            // Records beyond the first 1000 in this order are not loaded.
            query.setLimit(1000);

            activity.videoItems = query.find();
            // The array is replaced only when there are results. With none, the loop below does
            // not run and any earlier array stays as it was.
            if(activity.videoItems.size()>0) {activity.artistNames = new String[activity.videoItems.size()];}
            // index and counter move together: index starts at 0 for array slots and counter at 1
            // for labels, so slot 0 holds "1. <name>".
            int index=0;
            int counter = 0;
            for (ParseObject object : activity.videoItems) {

                counter++;
                NaatItem entry = new NaatItem();
                // String concatenation turns a missing name into the text "null".
                entry.setName(counter+". "+object.get("name"));

                activity.videoEntries.add(entry);

                activity.artistNames[index]=counter+". "+object.get("name");

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("title", (String) object.get("name"));
                map.put("url", (String) object.get("naat_url"));
                MainVideoNaatActivity.videoList.add(map);
                index++;
            }

        } catch (ParseException e) {
            error = e;
            // On failure, showList still runs with whatever was loaded before the exception, and
            // a toast tells the user.
            Log.e("Error",e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.onLoadFinished(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity. loadingDialog = new ProgressDialog(activity);
        activity. loadingDialog.setTitle("Loading...");
        activity. loadingDialog.setMessage("Ralredor are being loaded");
        activity. loadingDialog.setIndeterminate(false);
        activity. loadingDialog.show();
    }

    protected void onLoadFinished(Void result) {

        activity. showList();
        if (error != null) {
            Toast.makeText(activity, "Loading failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
