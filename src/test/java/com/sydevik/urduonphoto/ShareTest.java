/*
 * Tests the share screen, ScreenCapture, opened the way the app opens it: the main activity is
 * started and saved, and the intent that saving starts builds the screen. Each test clicks the fb
 * or wtapp button, then checks the started intent, the latest toast, that the screen finishes, and
 * the application's ad counter adPos. Send targets and activity checks must be set up before the
 * screen is opened and clicked.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import helper.GlobalClass;

/**
 * Native graphics give real bitmap sizes, which the recreated-screen test compares against the
 * layout width.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestCase {

    /**
     * Builds the screen from the exact intent the save started, through the full setup lifecycle,
     * so it gets the same extras the app would pass.
     */
    private static ScreenCapture openShareScreen() {
        IndexActivity1 main = startApp().get();
        save(main);
        return Robolectric.buildActivity(ScreenCapture.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static GlobalClass app() {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    private static void installSendApp() throws Exception {
        ComponentName sender = new ComponentName("com.example.send", "com.example.send.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(sender);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(sender, filter);
    }

    @Test
    public void facebookShareOpensTheFacebookDialogAndCloses() {
        ScreenCapture share = openShareScreen();
        share.findViewById(R.id.fb).performClick();
        assertEquals("com.facebook.FacebookActivity", shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void sendShareHandsTheSavedFileToAnApp() throws Exception {
        installSendApp();
        shadowOf(app()).checkActivities(true);
        ScreenCapture share = openShareScreen();
        share.findViewById(R.id.wtapp).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(IndexActivity1.uri, send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.isFinishing());
    }

    @Test
    public void aShareScreenRecreatedAfterTheProcessDiedSendsTheSavedFile() throws Exception {
        installSendApp();
        shadowOf(app()).checkActivities(true);
        IndexActivity1 main = startApp().get();
        save(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        Uri saved = IndexActivity1.uri;
        // Clearing the statics mimics a fresh process: the screen must rebuild the bitmap at the
        // layout's width and still send the Uri saved earlier without the old static values.
        IndexActivity1.overlayedBitmap = null;
        IndexActivity1.uri = null;
        ScreenCapture share = Robolectric.buildActivity(ScreenCapture.class, started).setup().get();
        assertEquals(IndexActivity1.imgLayout.getWidth(), IndexActivity1.overlayedBitmap.getWidth());
        share.findViewById(R.id.wtapp).performClick();
        assertEquals(saved, shadowOf(share).getNextStartedActivity().<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withNoAppForTheSendIntentAToastShows() {
        // Nothing is installed to take the send, and with activity checks on the start fails; the
        // screen must show a toast instead and still finish.
        shadowOf(app()).checkActivities(true);
        ScreenCapture share = openShareScreen();
        share.findViewById(R.id.wtapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void offlineBothButtonsOnlyToastAndClose() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Each pass opens a fresh screen because the previous one has finished; offline clicks
        // leave adPos at 0, so they do not count as shares.
        for (int button : new int[] { R.id.fb, R.id.wtapp }) {
            ScreenCapture share = openShareScreen();
            share.findViewById(button).performClick();
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            assertTrue(share.isFinishing());
            assertEquals(0, app().adPos);
        }
    }

    @Test
    public void everySecondShareShowsTheInterstitial() throws Exception {
        installSendApp();
        // idle() runs queued main-looper tasks, letting the interstitial's posted load complete;
        // one share moves adPos from 0 to 1.
        openShareScreen().findViewById(R.id.fb).performClick();
        idle();
        assertEquals(1, app().adPos);
        assertTrue(interstitial().isLoaded());

        // The second share wraps adPos back to 0 and shows the ad, which uses it up (isLoaded
        // false) until another idle lets a fresh load land.
        openShareScreen().findViewById(R.id.wtapp).performClick();
        assertEquals(0, app().adPos);
        assertFalse(interstitial().isLoaded());
        idle();
        assertTrue(interstitial().isLoaded());
    }
}
