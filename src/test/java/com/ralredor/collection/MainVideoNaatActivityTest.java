/*
 * Drives MainVideoNaatActivity under Robolectric against the Videos class on the Parse Server.
 * startWith empties the class, adds one row per name with a matching .mp4 URL, and starts the
 * screen until its list is set; tearDown undoes Parse so the next test's Application can set it up
 * again.
 */
package com.ralredor.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.parse.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainVideoNaatActivityTest
{
    /**
     * The same name ParseAppConf.getVideosClassName returns.
     */
    static final String CLASS = "Videos";

    @After
    public void tearDown() {
        TestBackend.reset();
    }

    static ListView startWith(String... names) throws Exception {
        TestBackend.purge(CLASS);
        for (String name : names) {
            TestBackend.create(CLASS, "{\"name\":\"" + name + "\",\"naat_url\":\"http://localhost/" + name + ".mp4\"}");
        }
        return TestBackend.startLoaded(MainVideoNaatActivity.class).findViewById(R.id.list);
    }

    @Test
    public void listsTheVideosByNameDescendingAndNumbered() throws Exception {
        // Made as Beta, Gamma, Alpha, so the order shown comes from names sorted descending, not
        // from creation order.
        ListView list = startWith("Beta", "Gamma", "Alpha");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1. Gamma", list.getAdapter().getItem(0).toString());
        assertEquals("2. Beta", list.getAdapter().getItem(1).toString());
        assertEquals("3. Alpha", list.getAdapter().getItem(2).toString());
    }

    @Test
    public void tappingARowPlaysItsVideo() throws Exception {
        ListView list = startWith("Beta", "Alpha");
        // Row 1 is Alpha; the started Intent then builds NaatPlayer, checking that its url extra
        // reaches the VideoView.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf((MainVideoNaatActivity) list.getContext()).getNextStartedActivity();
        assertEquals(NaatPlayer.class.getName(), started.getComponent().getClassName());
        NaatPlayer player = Robolectric.buildActivity(NaatPlayer.class, started).setup().get();
        VideoView video = player.findViewById(R.id.video);
        assertEquals("http://localhost/Alpha.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void theLoadedAdIsShown() throws Exception {
        startWith("Alpha");
        // The ad stub logs once per b() call, so one entry means the ad was shown exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void aFailedQueryGivesAnEmptyList() throws Exception {
        // Dropping the class makes the query fail instead of just matching nothing.
        TestBackend.drop(CLASS);
        MainVideoNaatActivity activity = TestBackend.startLoaded(MainVideoNaatActivity.class);
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }
}
