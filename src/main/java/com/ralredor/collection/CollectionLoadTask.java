/*
 * An AsyncTask that works in three steps. onPreExecute puts a progress dialog on the activity
 * before the query starts. doInBackground runs a Parse query filtered on naat_khuwan_name and
 * fills two lists in step: activity.naatItems gets numbered display names, and the static
 * sharedNaatList gets title and url maps. onPostExecute then hands off to onLoadFinished, which
 * builds the list view and shows a toast if a ParseException was stored.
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

/**
 * Loads the ralredor of one artist from Parse, newest first, into the activity's lists.
 */
class CollectionLoadTask extends AsyncTask<Void,Void,Void> {

    final MainRalredorActivity activity;

    CollectionLoadTask(MainRalredorActivity a){ activity=a;}
    /**
     * Set on the background thread and read in onLoadFinished on the UI thread; stays null when
     * the query succeeds.
     */
    ParseException error;

    @Override
    protected Void doInBackground(Void... params) {
        activity.naatItems = new ArrayList<NaatItem>();
        activity.naatItems.clear();
        // The shared list is static, so it is emptied first; otherwise entries from an earlier
        // load would stay ahead of the new ones.
        MainRalredorActivity.sharedNaatList.clear();
        try {

            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(ParseAppConf.getAppConfig().getRalredorClassName());
            query.orderByDescending("createdAt");
            query.whereEqualTo("naat_khuwan_name",activity.artistName);
            Log.e("com.ralredor.collection","artist"+activity.artistName);
            // find() blocks until results arrive, which is why it runs in doInBackground; it
            // throws ParseException on failure.
            activity.items = query.find();

            // Numbering starts at 1, so the third result is shown as "3. <title>".
            int counter = 0;
            for (ParseObject object : activity.items) {

                counter++;
                NaatItem entry = new NaatItem();
                entry.setName(counter+". "+object.get("naat_title").toString());

                activity.naatItems.add(entry);
                HashMap<String,String> map = new HashMap<String, String>();
                // Both lists grow in the same order, so index i in naatItems and index i in
                // sharedNaatList describe the same record.
                map.put("title", (String) object.get("naat_title"));
                map.put("url", (String) object.get("naat_url"));
                MainRalredorActivity.sharedNaatList.add(map);

            }

        } catch (ParseException e) {
            error = e;

            // On failure the list is still built, from whatever was added before the exception,
            // and a toast tells the user.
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
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setTitle("Loading...");
        activity.loadingDialog.setMessage("Wait while collection are being loaded");
        activity.loadingDialog.setIndeterminate(false);
        activity.loadingDialog.show();
    }

    protected void onLoadFinished(Void result) {

        // setupListView runs whether the query succeeded or failed.
        activity.setupListView();
        if (error != null) {
            Toast.makeText(activity, "Loading failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
