/*
 * Opens the About screen the way a user does, from the editor's menu, then checks its heading font
 * and the privacy-policy view.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import helper.GlobalClass;

public class AboutTest extends AppTestCase {

    /**
     * Clicking the menu item only records the started intent; the screen is then built from that
     * intent and taken through its full start-up.
     */
    private static AboutUs openAbout() {
        IndexActivity1 main = startApp().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        return Robolectric.buildActivity(AboutUs.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void menuOpensAboutInTheHeadingFont() {
        AboutUs about = openAbout();
        TextView header = (TextView) about.findViewById(R.id.header);
        // Must be the same Typeface object that GlobalClass loaded at launch.
        assertEquals(((GlobalClass) about.getApplication()).typefaceHeading, header.getTypeface());
        assertEquals(about.getString(R.string.about_header), header.getText().toString());
    }

    @Test
    public void privacyOpensThePolicyAndBackClosesItBeforeTheScreen() {
        AboutUs about = openAbout();
        View web = about.findViewById(R.id.web_layout);
        about.findViewById(R.id.privacy).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://policy-site.example/privacy-policy/",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // The first Back closes the open policy view and leaves the screen running; only the
        // second Back finishes it.
        about.onBackPressed();
        assertEquals(View.GONE, web.getVisibility());
        assertFalse(about.isFinishing());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }
}
