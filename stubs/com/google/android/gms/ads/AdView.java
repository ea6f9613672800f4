// Stand-in for Google Mobile Ads' banner AdView, which no registry here serves. No ad server
// exists, so a load completes on the main thread with a plain "Ad" placeholder; pause, resume and
// destroy only record the state the banner is in.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's AdView, a ViewGroup that hosts the ad and needs an ad size and unit id
 * before loading, this stub is a plain grey TextView that needs neither.
 */
public class AdView extends TextView {
    private boolean loading, paused, destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * A load here never fails and calls no listener; it finishes after one turn of the main
     * looper, so tests must idle before the text appears.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!destroyed) {
                    setText("Ad");
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        setText(null);
    }
}
