/*
 * Queues a download of the playlist entry at activity.currentIndex through the system
 * DownloadManager. The file is saved as an .mp3 in a Ralredor folder on external storage, and the
 * returned id is kept in activity.downloadId.
 */
package com.ralredor.collection;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

class DownloadClickListener implements View.OnClickListener
{
    final  MainRalredorActivity activity;

    DownloadClickListener(MainRalredorActivity a)
    {
        activity = a;
    }

@Override
public void onClick(View v) {
     // mkdir creates only the Ralredor directory itself, under the external storage root.
     File dir = new File(Environment.getExternalStorageDirectory()+"/Ralredor");
    if(!dir.exists())
    {
        dir.mkdir();
    }

    activity.downloadManager = (DownloadManager)activity.getSystemService(Activity.DOWNLOAD_SERVICE);
    // The url comes from the same playlist map whose title names the saved file.
    Uri uri = Uri.parse(activity.playlist.get(activity.currentIndex).get("url"));
    DownloadManager.Request request = new DownloadManager.Request(uri);
    // The timestamp keeps repeated downloads of the same title from colliding, giving names like
    // "Title__<millis>.mp3" in the public Ralredor folder.
    request.setDescription("Downloading Naat....").setDestinationUri(Uri.fromFile(new File(dir, activity.playlist.get(activity.currentIndex).get("title")+"__"+System.currentTimeMillis()+".mp3")));
    Log.e("filename",activity.playlist.get(activity.currentIndex).get("title")+"__"+System.currentTimeMillis()+".mp3");
    // enqueue returns at once; the id it gives identifies this download in later DownloadManager
    // calls.
    activity.downloadId = activity.downloadManager.enqueue(request);

}
}
