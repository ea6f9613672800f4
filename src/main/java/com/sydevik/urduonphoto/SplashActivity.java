/*
 * Runs once at launch: sets the app-wide fonts on GlobalClass, records "large" for large screens,
 * then starts the editor and closes itself.
 */
package com.sydevik.urduonphoto;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import helper.GlobalClass;

/**
 * The launcher: loads the fonts and the device size class, then opens the editor.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalClass controller = (GlobalClass) getApplicationContext();
        controller.setTypeFace(this);
        // The mask keeps only the size class; LARGE and XLARGE both pass, and smaller screens
        // leave device at its earlier value.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            controller.device = "large";
        }
        Intent intent = new Intent(this, IndexActivity1.class);
        // False tells the editor it was not opened from a notification.
        intent.putExtra("NOTIFICATION", false);
        startActivity(intent);
        // Finished so that Back from the editor does not return here.
        finish();
    }
}
