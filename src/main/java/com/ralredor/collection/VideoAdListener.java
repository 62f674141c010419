/*
 * Overrides a() so that b() is called on the activity's interstitialAd only when that object's a()
 * returns true.
 */
package com.ralredor.collection;

class VideoAdListener extends com.google.android.gms.ads.a_2
{
    final MainVideoNaatActivity activity;
    VideoAdListener(MainVideoNaatActivity a)
    {
        activity =a;
    }

    @Override
    public void a() {
        if(activity.interstitialAd.a())
        {
            activity.interstitialAd.b();
        }

    }
}
