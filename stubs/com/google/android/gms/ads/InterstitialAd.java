/*
 * Stand-in for the ad service's full-screen ad, which no registry here serves. It fetches no ad:
 * loadAd never loads one, so the listener's onAdLoaded is never called and show() has nothing
 * to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
