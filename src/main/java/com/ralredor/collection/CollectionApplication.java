/*
 * Initializes the Parse SDK from three string resources, the app id, client key and server URL, so
 * every later Parse call in this process goes to that server.
 */
package com.ralredor.collection;

import android.app.Application;

import com.parse.Parse;

/**
 * Connects the app to its Parse backend once, before any screen starts.
 */
public class CollectionApplication extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
