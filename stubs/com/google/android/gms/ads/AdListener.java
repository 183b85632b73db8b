/*
 * Stand-in for the ad service's listener, which no registry here serves. The stand-in
 * InterstitialAd fetches no ad, so these callbacks are never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
