/*
 * onCreate binds each control to a listener object, makes the one MediaPlayer, starts progress
 * updates and then a CollectionLoadTask, while setupListView turns naatItems into rows. A row tap
 * or a finished track goes through playTrack, which only prepares the player and leaves the index
 * to a MediaPreparedListener. The player, the play button and the list are static, so they can be
 * reached without an activity instance, which the nested CallReceiver never has.
 */
package com.ralredor.collection;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.parse.ParseObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Lists the artist's collection from Parse and plays the tapped track on one shared player.
 */
public class MainRalredorActivity extends Activity implements MediaPlayer.OnCompletionListener
{
    static MediaPlayer mediaPlayer;
    static ImageButton playButton;
    static ArrayList<HashMap<String, String>> sharedNaatList = new ArrayList<HashMap<String, String>>();

    ArrayList<NaatItem> naatItems;
    List<ParseObject> items;
    String artistName;
    ProgressDialog loadingDialog;
    /**
     * Refers to the same object as the static sharedNaatList, so whatever that list holds is what
     * playTrack and onCompletion index.
     */
    ArrayList<HashMap<String, String>> playlist = sharedNaatList;
    int currentIndex = 0;
    DownloadManager downloadManager;
    long downloadId;
    TextView titleView;
    ProgressBar progressBar;
    Button downloadButton;
    TextView totalDurationView;
    TextView currentDurationView;
    TimeUtil timeUtil = new TimeUtil();
    Handler handler = new Handler();
    boolean repeat = false;
    boolean shuffle = false;
    ImageButton repeatButton;
    ImageButton shuffleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        artistName = getString(R.string.artist_name);

        playButton = findViewById(R.id.play);
        repeatButton = findViewById(R.id.repeat);
        shuffleButton = findViewById(R.id.shuffle);
        downloadButton = findViewById(R.id.download);
        titleView = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress);
        totalDurationView = findViewById(R.id.total_duration);
        currentDurationView = findViewById(R.id.current_duration);

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.next).setOnClickListener(new NextClickListener(this));
        findViewById(R.id.previous).setOnClickListener(new PreviousClickListener(this));
        repeatButton.setOnClickListener(new RepeatClickListener(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        handler.post(new ProgressUpdater(this));

        // Started last, once the controls and player exist; setupListView dismisses loadingDialog,
        // which onCreate never assigns, so it must be set before that call.
        new CollectionLoadTask(this).execute();
    }

    void setupListView() {
        loadingDialog.dismiss();
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<NaatItem>(this, android.R.layout.simple_list_item_1, naatItems));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // playTrack takes the index itself and does not read currentIndex, so this order
                // is harmless.
                playTrack(position);
                currentIndex = position;
            }
        });
    }

    void playTrack(int index) {
        try {
            // reset returns the player to its idle state, the only state that accepts
            // setDataSource.
            mediaPlayer.reset();
            // Rows are looked up by their "url" key; an index outside playlist throws
            // IndexOutOfBoundsException, which the IOException catch doesn't take.
            mediaPlayer.setDataSource(playlist.get(index).get("url"));
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, index));
            // Returns at once; MediaPlayer never starts itself after preparing, so playback is
            // left to the MediaPreparedListener.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When a track ends: repeat plays it again, shuffle a random one, otherwise the next one.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeat) {
            playTrack(currentIndex);
        } else if (shuffle) {
            // Uniform over all rows, so the same track can come again; nextInt needs a non-empty
            // playlist.
            currentIndex = new Random().nextInt(playlist.size());
            playTrack(currentIndex);
        } else {
            // Reuses the Next button's handler with a null view, so the end of a track advances
            // just as a Next tap does.
            new NextClickListener(this).onClick(null);
        }
    }

    /**
     * Declared in the manifest for phone state changes; hands them to a CallStateListener.
     */
    public static class CallReceiver extends BroadcastReceiver
    {
        /**
         * Static, with a default constructor, so the system can create it from the manifest.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Each broadcast registers a fresh CallStateListener, given this receiver rather than
            // the activity, for call state changes.
            telephonyManager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
