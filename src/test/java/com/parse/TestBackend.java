/*
 * Sends REST calls straight to a local Parse Server with the master key, so tests can lay out rows
 * before a screen queries them; startLoaded waits out a screen's background load.
 */
package com.parse;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.ralredor.collection.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Test helper: rows on the Parse Server of backend/run.sh (by its master key), a screen started
 * until its list shows, and Parse undone for Robolectric's next Application.
 */
public class TestBackend
{
    /**
     * Polls up to 400 times 50 ms apart, about 20 s: sleeping gives the background query time, and
     * idling the main looper runs the callback that sets the adapter. Returns even if the adapter
     * is still null.
     */
    public static <T extends Activity> T startLoaded(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    public static void reset() {
        // Robolectric grants no network state permission, so the queue has no notifier for
        // destroy() to detach: stop it here.
        if (Parse.eventuallyQueue != null) {
            Parse.eventuallyQueue.pause();
            Parse.eventuallyQueue = null;
        }
        Parse.destroy();
    }

    /**
     * Deletes every row but keeps the class and its fields.
     */
    public static void purge(String className) throws IOException {
        call("DELETE", "purge/" + className, null);
    }

    /** Removes the class, so that a client's query on it fails. */
    public static void drop(String className) throws IOException {
        purge(className);
        // Purged first, since the server refuses to drop a class that still has rows.
        call("DELETE", "schemas/" + className, null);
    }

    public static void create(String className, String json) throws IOException {
        // The JSON is sent as given; callers build it and must escape any quotes.
        call("POST", "classes/" + className, json);
    }

    /**
     * A body, with its Content-Type, is written only for non-null json; any status of 300 or more
     * then fails, except 404.
     */
    private static void call(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:1337/parse/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "ralredor-app");
        connection.setRequestProperty("X-Parse-Master-Key", "ralredor-master-key");
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        // A class that was never made answers 404 to a purge.
        if (connection.getResponseCode() >= 300 && connection.getResponseCode() != 404) {
            throw new IOException(method + " " + path + " answered " + connection.getResponseCode());
        }
    }
}
