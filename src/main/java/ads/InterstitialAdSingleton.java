/*
 * Holds the process-wide interstitial: firstInterstitialLoad must run once before showInterstitial
 * can ever show anything, and each show at once requests the next ad.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial: loaded at start, shown only once it has loaded, then loaded again.
 */
public class InterstitialAdSingleton {
    private static InterstitialAdSingleton instance;
    private final InterstitialAd mInterstitialAd;

    private InterstitialAdSingleton(Context context) {
        mInterstitialAd = new InterstitialAd(context);
    }

    public static synchronized InterstitialAdSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdSingleton(context.getApplicationContext());
        }
        return instance;
    }

    public void firstInterstitialLoad() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial() {
        // When no ad has loaded yet the call does nothing, neither showing nor requesting, and
        // relies on the load already in flight.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Requested right after showing so that the next call finds a fresh ad once it has
            // loaded.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
