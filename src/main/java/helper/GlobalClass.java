/*
 * Holds app-wide state shared by every screen: three asset typefaces loaded on request, a device
 * size string, and the adPos counter that screens use to space out interstitial ads. When the
 * process starts, it also begins loading the first interstitial.
 */
package helper;

import ads.InterstitialAdSingleton;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class GlobalClass extends Application {

    private final String FONT_NAME_BARIOL = "bariol_regular_webfont.ttf";
    private final String FONT_NAME_QURAN = "android_font.ttf";
    private final String FONT_NAME_URDU = "Jameel Noori Nastaleeq Kasheeda.ttf";
    public Typeface typefaceHeading, typefacequran, typefaceUrdu;
    public String device = "small";
    public int adPos = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
        mInterstitialAdSingleton.firstInterstitialLoad();
    }

    /**
     * Loads each font from ctx's assets; the three typeface fields stay null until this is called.
     */
    public void setTypeFace(Context ctx) {

        typefaceHeading = Typeface.createFromAsset(ctx.getAssets(), FONT_NAME_BARIOL);
        typefacequran = Typeface.createFromAsset(ctx.getAssets(), FONT_NAME_QURAN);
        typefaceUrdu = Typeface.createFromAsset(ctx.getAssets(), FONT_NAME_URDU);
    }

}
