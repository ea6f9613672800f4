/*
 * Follows the real launch: the splash starts the editor with the NOTIFICATION extra off, the fonts
 * are ready by the time the editor builds, and the editor's window draws to a non-empty image
 * file.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import helper.GlobalClass;

/** The launcher path; `mvn test -Dtest=AppStartTest` also leaves target/main-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void splashLoadsFontsAndOpensTheEditor() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndexActivity1.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so a missing extra would fail the check.
        assertFalse(next.getBooleanExtra("NOTIFICATION", true));

        IndexActivity1 main = Robolectric.buildActivity(IndexActivity1.class, next).setup().get();
        GlobalClass app = (GlobalClass) main.getApplication();
        assertNotNull(app.typefaceHeading);
        assertNotNull(app.typefacequran);
        assertNotNull(app.typefaceUrdu);
        // The editor's text view already uses the Urdu font the splash loaded.
        assertEquals(app.typefaceUrdu, IndexActivity1.poetry.getTypeface());
        // Default qualifiers give a normal-size screen, so the splash leaves device at "small".
        assertEquals("small", app.device);

        View screen = main.getWindow().getDecorView();
        // Native graphics mode makes the drawing produce real pixels for the file.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
