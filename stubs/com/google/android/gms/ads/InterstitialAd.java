// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. No ad server
// exists, so a load completes on the main thread; a loaded ad can be shown once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Unlike the library, which needs an ad unit id before loading, this stub ignores that and the
     * request and always succeeds once the main looper runs.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only clears the flag; no full-screen ad is started.
     */
    public void show() {
        loaded = false;
    }
}
