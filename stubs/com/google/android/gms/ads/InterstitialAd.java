package com.google.android.gms.ads;

import android.util.Log;

/**
 * Stand-in for the ad service's interstitial ad (the ad service is not part of this build):
 * loading succeeds at once and tells the listener; showing only logs that the ad would show.
 */
public class InterstitialAd
{
    private a_2 listener;
    private boolean loaded;

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        // Needs setAdListener first; the ad service's interstitial works with no listener set.
        listener.a();
    }

    /**
     * Whether an ad has loaded.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the loaded ad.
     */
    public void b() {
        Log.i("InterstitialAd", "the interstitial ad would show now");
    }
}
