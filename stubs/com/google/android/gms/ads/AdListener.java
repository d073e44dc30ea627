// Stand-in for the ad service's AdListener (play-services-ads, not served here).
package com.google.android.gms.ads;

public class AdListener {

    /** The ad was closed. */
    public void c() {
    }
}
