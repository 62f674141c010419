package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad service is not part of this build):
 * a() is called once an ad has loaded.
 */
public class a_2
{
    public void a() {
    }
}
