/*
 * Wraps one banner view: the ad request goes out as soon as the wrapper is built, and the other
 * three calls pass the host screen's resume, pause and destroy on to that banner.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Drives one screen's banner: it loads with the screen and follows its resume, pause and destroy.
 */
public class AdmobAds {
    private AdView mAdView;

    public AdmobAds(Activity activity, AdView adView) {
        mAdView = adView;
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void startAdsCall() {
        mAdView.resume();
    }

    public void stopAdsCall() {
        mAdView.pause();
    }

    public void destroyAds() {
        mAdView.destroy();
    }
}
