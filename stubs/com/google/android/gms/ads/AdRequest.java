/*
 * Stand-in for the ad service's request, which no registry here serves. The stand-in
 * InterstitialAd sends no request, so this carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
