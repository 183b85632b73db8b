package com.garlazo.paint.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Small helpers for the network state and the store.
 */
public class AUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network info is null when there is no network.
        return info != null && info.isConnected();
    }

    /**
     * Opens the store's page of the publisher's apps, in the store app or else in a browser.
     */
    public static void moreapps(Activity act, String publisher) {
        try {
            // The market scheme opens the store app. Without one, the start throws and the web
            // page is used instead. Uri.encode keeps spaces in the publisher name from breaking
            // the query.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
        } catch (ActivityNotFoundException e) {
            act.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pub:" + Uri.encode(publisher))));
        }
    }
}
