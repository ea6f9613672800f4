/*
 * Checks the ad and analytics wiring across the editor, About and share screens. Each banner loads
 * and follows its screen's lifecycle, the interstitial shows only once loaded and then reloads,
 * and screen names reach the event logger.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest extends AppTestCase {

    /**
     * After each lifecycle step of the given screen, reads the banner's paused and destroyed flags
     * by reflection.
     */
    private static void assertBannerFollows(ActivityController<? extends Activity> screen) {
        AdView banner = (AdView) screen.get().findViewById(R.id.adView);
        // Lets the load finish before the banner's text is checked.
        idle();
        assertEquals("Ad", banner.getText().toString());
        screen.pause();
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        screen.resume();
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "paused"));
        screen.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "destroyed"));
    }

    @Test
    public void eachScreensBannerLoadsPausesAndIsDestroyedWithIt() {
        ActivityController<IndexActivity1> main = startApp();
        // Saving starts the share screen, and its intent is then used to build that screen.
        save(main.get());
        assertBannerFollows(Robolectric.buildActivity(ScreenCapture.class, shadowOf(main.get()).getNextStartedActivity()).setup());
        shadowOf(main.get()).clickMenuItem(R.id.action_about);
        assertBannerFollows(Robolectric.buildActivity(AboutUs.class, shadowOf(main.get()).getNextStartedActivity()).setup());
        // The editor is checked last, since the other two screens are started from it.
        assertBannerFollows(main);
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndLoadsAgain() {
        IndexActivity1 main = startApp().get();
        idle();
        assertTrue(interstitial().isLoaded());
        // The first call shows the loaded ad and starts a new load, so nothing is loaded now; the
        // second call finds nothing loaded and shows nothing.
        main.openClose(null);
        assertFalse(interstitial().isLoaded());
        main.openClose(null);
        assertFalse(interstitial().isLoaded());
        idle();
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void screenNamesReachAppEventsLogger() {
        // Debug mode with app-event logging makes the SDK write each event to the log, and
        // ShadowLog collects those lines under this tag.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        IndexActivity1 main = startApp().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        Robolectric.buildActivity(AboutUs.class, shadowOf(main).getNextStartedActivity()).setup();
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            events.append(item.msg);
        }
        assertTrue(events.toString().contains("\"_eventName\":\"Text Poetry list\""));
        assertTrue(events.toString().contains("\"_eventName\":\"About Us Screen\""));
    }
}
