// Stand-in for the ad service's InterstitialAd (play-services-ads, not served here): it fetches and
// draws nothing; a load makes it ready at once, and a show closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ready = true;
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return ready;
    }

    /** Whether an ad is loading. */
    public boolean b() {
        return false;
    }

    /** Shows the ad: nothing is drawn, the ad is used up and closed. */
    public void c() {
        ready = false;
        listener.c();
    }
}
