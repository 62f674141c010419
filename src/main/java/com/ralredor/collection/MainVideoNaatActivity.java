/*
 * onCreate starts loading the interstitial ad, then a VideoLoadTask; showList turns videoEntries
 * into rows whose text is each NaatItem's toString, with taps handled by a VideoItemClickListener.
 */
package com.ralredor.collection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the videos from Parse; a tapped row opens NaatPlayer. Shows an interstitial ad once loaded.
 */
public class MainVideoNaatActivity extends Activity
{
    /**
     * Static: one list shared by every instance of this screen.
     */
    static ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();

    ArrayList<NaatItem> videoEntries;
    List<ParseObject> videoItems;
    String[] artistNames;
    ProgressDialog loadingDialog;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        interstitialAd = new InterstitialAd();
        interstitialAd.setAdListener(new VideoAdListener(this));
        interstitialAd.loadAd();

        new VideoLoadTask(this).execute();
    }

    /**
     * Needs loadingDialog and videoEntries assigned beforehand, since onCreate sets neither; the
     * dialog is dismissed before the list is filled.
     */
    void showList() {
        loadingDialog.dismiss();
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<NaatItem>(this, android.R.layout.simple_list_item_1, videoEntries));
        list.setOnItemClickListener(new VideoItemClickListener(this));
    }
}
