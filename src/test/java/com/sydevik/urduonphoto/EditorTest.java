/*
 * Covers the photo editor: dragging the text, sizing it with the seek bar, colouring it and its
 * shadow, sliding the settings panel, picking a photo after asking for storage, and saving a JPEG
 * without overwriting earlier ones. PhotoProvider answers the picker's content URIs from a file in
 * the cache.
 */
package com.sydevik.urduonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTestCase {

    /** Answers a picked image's DATA column, as the media store does; a document has none. */
    public static class PhotoProvider extends ContentProvider {
        /**
         * Set by pickPhoto before each result; both the query row and openFile serve this one
         * file.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // For "/document" the cursor's only column is the display name, so a lookup of the
            // DATA column finds nothing and the app must reach the photo another way; any other
            // path gets back the columns asked for, holding the file path.
            boolean document = uri.getPath().equals("/document");
            MatrixCursor cursor = new MatrixCursor(document ? new String[] { OpenableColumns.DISPLAY_NAME } : columns);
            cursor.addRow(new Object[] { path });
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only on that same path, for whichever way the app reads the picked
            // image.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void dragCentresTheTextJustAboveTheFinger() {
        startApp();
        View poetry = IndexActivity1.poetry;
        // A move at (300, 400) with a text width of 200 and height of 50 gives a left margin of
        // 200 and a top margin of 350: centred across, bottom edge at the finger.
        poetry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 400, 0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) poetry.getLayoutParams();
        assertEquals(300 - poetry.getWidth() / 2, params.leftMargin);
        assertEquals(400 - poetry.getHeight(), params.topMargin);
    }

    /**
     * Checks the starting text size, then the sizes at the bar's lowest step and at step 8.
     */
    private static void assertSeekBarSizes(int atStart, int atZero, int atEight) {
        IndexActivity1 main = startApp().get();
        assertEquals(atStart, IndexActivity1.poetry.getTextSize(), 0.01);
        SeekBar bar = (SeekBar) main.findViewById(R.id.seekBar1);
        bar.setProgress(0);
        assertEquals(atZero, IndexActivity1.poetry.getTextSize(), 0.01);
        bar.setProgress(8);
        assertEquals(atEight, IndexActivity1.poetry.getTextSize(), 0.01);
    }

    @Test
    public void seekBarPicksTheSmallSizes() {
        // Normal screens: 24 at start, 14 at step 0, 30 at step 8.
        assertSeekBarSizes(24, 14, 30);
    }

    /**
     * The "large" qualifier makes the splash record a large device, which switches the sizes to
     * 42, 32 and 60.
     */
    @Test
    @Config(qualifiers = "large")
    public void largeScreensUseTheLargeSizes() {
        assertSeekBarSizes(42, 32, 60);
    }

    /**
     * Taps a swatch, checks which colour the dialog opens on, then taps an entry by its index in
     * the dialog's colour list.
     */
    private static AlertDialog pickColor(IndexActivity1 main, int swatch, int expectedChecked, int pick) {
        main.findViewById(swatch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(expectedChecked, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(pick);
        return dialog;
    }

    @Test
    public void pickedColorsGoToTheTextAndItsShadow() {
        IndexActivity1 main = startApp().get();
        // Opens on entry 0 (white) and picks 2 (red); the dialog closes, and the text and the
        // poetryTextColor view both turn red.
        AlertDialog text = pickColor(main, R.id.txt_color, 0, 2);
        assertFalse(text.isShowing());
        assertEquals(Color.RED, IndexActivity1.poetry.getCurrentTextColor());
        assertEquals(Color.RED, IndexActivity1.poetryTextColor.getCurrentTextColor());

        // The shadow dialog opens on 6 (blue); picking 3 (yellow) sets a shadow of radius 5 with
        // no x offset, and the text stays red.
        pickColor(main, R.id.shadow_color, 6, 3);
        assertEquals(Color.YELLOW, IndexActivity1.poetry.getShadowColor());
        assertEquals(5, IndexActivity1.poetry.getShadowRadius(), 0.01);
        assertEquals(0, IndexActivity1.poetry.getShadowDx(), 0.01);
        assertEquals(Color.RED, IndexActivity1.poetry.getCurrentTextColor());
        // Reopening on entry 3 shows that the dialog follows the shadow colour picked last.
        pickColor(main, R.id.shadow_color, 3, 0);
    }

    @Test
    public void settingsPanelSlidesInAndOut() {
        IndexActivity1 main = startApp().get();
        main.showSettingLayout(null);
        idle();
        // After the slide, the panel sits fully in place with no offset.
        assertEquals(View.VISIBLE, IndexActivity1.settingLayout.getVisibility());
        assertEquals(0, IndexActivity1.settingLayout.getTranslationY(), 0.01);
        main.hideSettingLayout(null);
        idle();
        assertTrue(IndexActivity1.settingLayout.getHeight() > 0);
        // Hidden means slid down by the panel's full height while it stays laid out, within half a
        // pixel.
        assertEquals(IndexActivity1.settingLayout.getHeight(), IndexActivity1.settingLayout.getTranslationY(), 0.5);
    }

    @Test
    public void galleryAsksForStorageThenShowsThePickedPhoto() throws Exception {
        IndexActivity1 main = startApp().get();
        ShadowActivity shadow = shadowOf(main);
        main.openGallery(null);
        // Without the permission, opening the gallery first asks for storage; Robolectric records
        // the request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Result 0 is PERMISSION_GRANTED; answering the request opens the picker for any image
        // type.
        main.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { 0 });
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Registers PhotoProvider under the "photos" authority so the picked URIs resolve to it.
        Robolectric.setupContentProvider(PhotoProvider.class, "photos");
        // A media-style URI is read through its DATA column, here a photo 40 pixels wide.
        assertEquals(40, pickPhoto(main, pick, "content://photos/1", 40));

        // The permission is now held, so the picker opens straight away.
        main.openGallery(null);
        pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A document URI has no DATA column; the 20-pixel width shows that the other read path
        // still found the right file.
        assertEquals(20, pickPhoto(main, pick, "content://photos/document", 20));
    }

    /** Answers the picker with a photo of the given width; returns the width shown. */
    private static int pickPhoto(IndexActivity1 main, Intent pick, String uri, int width) throws Exception {
        // Each width gets its own file, so the bitmap shown can be traced to the pick that
        // produced it.
        File photo = new File(main.getCacheDir(), "photo" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoProvider.path = photo.getPath();
        // Delivers the picker's answer as an OK result carrying the URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.poetry_img)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void saveAsksForStorageThenWritesAJpegAndOpensTheShareScreen() throws Exception {
        IndexActivity1 main = startApp().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "UrduonPhoto");
        main.saveImage(null);
        // Saving without the permission asks for it and writes nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { 0 });
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Any number from 1 to 300 is accepted in the name.
        assertTrue(saved[0].getName().matches("UrduonPhoto([1-9]|[1-9][0-9]|[12][0-9][0-9]|300)\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertEquals(Uri.fromFile(saved[0]), IndexActivity1.uri);
        // The saved bitmap is as wide as the image layout it was drawn from.
        assertEquals(IndexActivity1.imgLayout.getWidth(), IndexActivity1.overlayedBitmap.getWidth());
        // Saving opens the share screen next.
        assertEquals(ScreenCapture.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveKeepsEveryEarlierPicture() throws Exception {
        IndexActivity1 main = startApp().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "UrduonPhoto");
        folder.mkdirs();
        // Fills every name from 1 to 300 with an empty file first.
        for (int n = 1; n <= 300; n++) {
            new File(folder, "UrduonPhoto" + n + ".jpg").createNewFile();
        }
        save(main);
        for (int n = 1; n <= 300; n++) {
            assertEquals(0, new File(folder, "UrduonPhoto" + n + ".jpg").length());
        }
        // The new picture takes the next free number, 301, and the 300 empty files stay untouched.
        assertTrue(new File(folder, "UrduonPhoto301.jpg").length() > 0);
    }
}
