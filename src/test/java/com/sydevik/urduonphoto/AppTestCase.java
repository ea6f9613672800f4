/*
 * Base for the app tests: startApp runs the launcher path, and the helpers grant storage and save,
 * reach the interstitial, and run queued main-thread work.
 */
package com.sydevik.urduonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ads.AnalyticSingaltonClass;
import ads.InterstitialAdSingleton;
import helper.DatabaseAccess;

/** Starts the app as the launcher does; the app-wide singletons end with each test's app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void resetSingletons() {
        // Each test gets a new application, but static fields outlive it; clearing them here makes
        // the next test's getInstance build fresh objects on its own context.
        ReflectionHelpers.setStaticField(DatabaseAccess.class, "instance", null);
        ReflectionHelpers.setStaticField(InterstitialAdSingleton.class, "instance", null);
        ReflectionHelpers.setStaticField(AnalyticSingaltonClass.class, "instance", null);
    }

    static ActivityController<IndexActivity1> startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The editor is built from the intent the splash started, so it gets the same extras it
        // would get on a device.
        return Robolectric.buildActivity(IndexActivity1.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Saves the picture as a user does who has let the app write to storage. */
    static void save(IndexActivity1 main) {
        // The grant comes first, so saveImage writes at once instead of asking for permission.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.saveImage(null);
    }

    static InterstitialAd interstitial() {
        return ReflectionHelpers.getField(InterstitialAdSingleton.getInstance(RuntimeEnvironment.getApplication()), "mInterstitialAd");
    }

    static void idle() {
        // Runs two seconds of queued and delayed main-thread work, so posted loads and slides the
        // tests wait on have finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
