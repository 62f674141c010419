/*
 * Drives MainRalredorActivity under Robolectric against the Parse Server of TestBackend: setUp
 * fills the Ralredor class, registers each track with ShadowMediaPlayer and starts the screen
 * until its list is set. The helpers tap a row or button, then idle the main looper 50 ms, enough
 * for the shadow player's 10 ms preparation, so a test can assert right away. The static player
 * and play button are read from the class.
 */
package com.ralredor.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.parse.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainRalredorActivityTest
{
    MainRalredorActivity activity;
    ListView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.purge("Ralredor");
        // Made oldest first, so listed as Three, Two, One.
        for (String title : new String[] {"One", "Two", "Three"}) {
            row("Ralredor Artist", title);
            // 200000 ms long, 10 ms to prepare; the long length lets tests finish a track by
            // idling 200000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(title)), new ShadowMediaPlayer.MediaInfo(200000, 10));
        }
        // By another artist: the list must leave it out, keeping the count at 3.
        row("Another Artist", "Elsewhere");
        start();
    }

    @After
    public void tearDown() {
        TestBackend.reset();
    }

    static void row(String artist, String title) throws Exception {
        TestBackend.create("Ralredor", "{\"naat_khuwan_name\":\"" + artist + "\",\"naat_title\":\"" + title
                + "\",\"naat_url\":\"" + url(title) + "\"}");
    }

    static String url(String title) {
        return "http://localhost/" + title + ".mp3";
    }

    void start() throws Exception {
        activity = TestBackend.startLoaded(MainRalredorActivity.class);
        list = activity.findViewById(R.id.list);
    }

    /**
     * Advances the main looper's clock and runs all that falls due, which is how the shadow player
     * prepares and completes tracks.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(50);
    }

    void tapRow(int row) {
        // A null view will do, as setupListView's listener uses only the position.
        list.performItemClick(null, row, row);
        idle(50);
    }

    void assertPlaying(int index, String title) {
        assertEquals(index, activity.currentIndex);
        assertEquals(DataSource.toDataSource(url(title)), shadowOf(MainRalredorActivity.mediaPlayer).getDataSource());
        assertTrue(MainRalredorActivity.mediaPlayer.isPlaying());
    }

    static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheArtistsTracksNewestFirstAndNumbered() {
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(3, list.getAdapter().getCount());
        // Rows are numbered from 1 with a "1. " prefix; the oldest row, One, is last.
        assertEquals("1. Three", list.getAdapter().getItem(0).toString());
        assertEquals("3. One", list.getAdapter().getItem(2).toString());
    }

    @Test
    public void noMatchOrAFailedQueryGivesAnEmptyList() throws Exception {
        TestBackend.purge("Ralredor");
        row("Another Artist", "Elsewhere");
        start();
        assertEquals(0, list.getAdapter().getCount());
        // With the class gone the query itself fails, and the list must still be set, just empty.
        TestBackend.drop("Ralredor");
        start();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappingARowPlaysItsTrack() {
        tapRow(1);
        assertPlaying(1, "Two");
        assertEquals("Two", activity.titleView.getText().toString());
        assertEquals(R.drawable.pause, icon(MainRalredorActivity.playButton));
        // 0 to 100, the range of getProgressPercent.
        assertEquals(100, activity.progressBar.getMax());
    }

    @Test
    public void playPauseTogglesThePlayerAndShowsDownload() {
        tapRow(0);
        // Download stays hidden while a track plays and shows once it is paused.
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        click(R.id.play);
        assertFalse(MainRalredorActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(MainRalredorActivity.playButton));
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        click(R.id.play);
        assertPlaying(0, "Three");
        assertEquals(R.drawable.pause, icon(MainRalredorActivity.playButton));
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        // Row 2 is the last, so Next wraps to 0 and Previous from 0 back to 2.
        tapRow(2);
        click(R.id.next);
        assertPlaying(0, "Three");
        click(R.id.previous);
        assertPlaying(2, "One");
    }

    @Test
    public void repeatAndShuffleAreExclusiveAndDecideWhatPlaysAtTheEnd() {
        tapRow(2);
        // 200000 ms is the track's whole length, so it completes; with neither mode on, the next
        // track plays, wrapping from 2 to 0.
        idle(200000);
        assertPlaying(0, "Three");

        click(R.id.repeat);
        assertEquals("Current Naat is set on repeat mode", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.rep_focused, icon(activity.repeatButton));
        // With repeat on, completion plays index 0 again instead of moving on.
        idle(200000);
        assertPlaying(0, "Three");

        // Switching shuffle on switches repeat off and restores its plain icon.
        click(R.id.shuffle);
        assertFalse(activity.repeat);
        assertEquals(R.drawable.shuff_focused, icon(activity.shuffleButton));
        assertEquals(R.drawable.rep, icon(activity.repeatButton));
        idle(200000);
        // The shuffled index is random, so the expected title is read back from its row, cutting
        // the three-character "1. " prefix, which holds while there are fewer than ten rows.
        String title = list.getAdapter().getItem(activity.currentIndex).toString().substring(3);
        assertPlaying(activity.currentIndex, title);

        click(R.id.repeat);
        assertFalse(activity.shuffle);
        assertEquals(R.drawable.shuff, icon(activity.shuffleButton));
    }

    @Test
    public void progressShowsTheTimesAndPercent() {
        tapRow(0);
        // After the 10 ms preparation about 50.5 s have played: 0:50 shown, 50500 × 100 / 200000 =
        // 25.25 truncated to 25, and 200000 ms gives 3:20.
        idle(50500);
        assertEquals("3:20", activity.totalDurationView.getText().toString());
        assertEquals("0:50", activity.currentDurationView.getText().toString());
        assertEquals(25, activity.progressBar.getProgress());
        // An hour or more switches to h:mm:ss; a zero total gives 0.
        assertEquals("1:02:05", activity.timeUtil.formatTime(3725000));
        assertEquals(0, activity.timeUtil.getProgressPercent(0, 0));
    }

    @Test
    public void downloadEnqueuesTheCurrentTrack() {
        tapRow(1);
        click(R.id.play);
        click(R.id.download);
        // Read back by the id the activity keeps in downloadId.
        DownloadManager.Request request = shadowOf(activity.downloadManager).getRequest(activity.downloadId);
        assertEquals(Uri.parse(url("Two")), shadowOf(request).getUri());
        File file = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ralredor"), file.getParentFile());
        // Named title, two underscores, digits, .mp3, in the Ralredor folder of external storage.
        assertTrue(file.getName().matches("Two__\\d+\\.mp3"));
    }

    @Test
    public void aRingingCallPausesAndIdleResumes() throws Exception {
        tapRow(0);
        // As the system does: the receiver that the manifest declares for the phone state gets it.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The receiver is found through the manifest and built by its no-arg constructor, as the
        // system does, so a missing declaration fails here.
        String receiver = context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(context, intent);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(MainRalredorActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(MainRalredorActivity.playButton));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertPlaying(0, "Three");
    }
}
