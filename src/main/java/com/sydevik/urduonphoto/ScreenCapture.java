/*
 * Shows the overlaid image produced by IndexActivity1 in a zoomable view and offers two ways to
 * share it: a Facebook photo dialog and a generic image send intent. The image and its file URI
 * live in static fields of IndexActivity1. The application-wide GlobalClass supplies the heading
 * font and the adPos counter that both share buttons advance to show an interstitial on every
 * second share. Each share button closes the screen after its tap. A banner ad is created in
 * onCreate and is started, stopped and destroyed with the activity lifecycle.
 */
package com.sydevik.urduonphoto;

import ads.AdmobAds;
import ads.AnalyticSingaltonClass;
import ads.InterstitialAdSingleton;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;

import helper.GlobalClass;

public class ScreenCapture extends AppCompatActivity {
    private SubsamplingScaleImageView screen;
    private TextView posttofb, shareOn, posttowatsapp;
    private GlobalClass controller;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    AdmobAds googleAds;
    AdView adview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_capture);
        init();
        // Reads the static IndexActivity1.overlayedBitmap, which that screen set before starting
        // this one. When the process was killed meanwhile, the saved file in the intent gives it
        // and IndexActivity1.uri back.
        if (IndexActivity1.overlayedBitmap == null) {
            IndexActivity1.uri = getIntent().getData();
            IndexActivity1.overlayedBitmap = BitmapFactory.decodeFile(IndexActivity1.uri.getPath());
        }
        // ImageSource.bitmap hands the in-memory bitmap to the view, which then handles pinch zoom
        // and panning of it.
        screen.setImage(ImageSource.bitmap(IndexActivity1.overlayedBitmap));
        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();
        // The callback bodies are empty, so the dialog's success, cancel and error results are not
        // acted on.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        posttofb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection only the toast is shown. When ShareDialog.canShow is false
                // nothing is shared and the ad counter does not move, but finish at the end still
                // closes the screen.
                if (isNetworkConnected()) {
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentTitle("Urdu on Photo")
                                .setContentDescription(
                                        "Download at https://play.google.com/store/apps/details?id=com.example.photoshare")
                                .setContentUrl(Uri.parse("http://developers.facebook.com/android"))
                                .build();

                        // setUserGenerated(true) marks the photo as made by the user; the bitmap
                        // is the same one shown in the zoomable view.
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(IndexActivity1.overlayedBitmap).setCaption("Urdu on Photo").setUserGenerated(true).build();

                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();

                        ShareDialog.show(ScreenCapture.this, content);
                        // adPos lives on the Application, so both buttons share it and it outlives
                        // this activity. Starting from 0, the first share sets it to 1, and the
                        // second shows the interstitial and resets it to 0, so an ad appears on
                        // every second share.
                        if (controller.adPos == 1) {
                            InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(ScreenCapture.this);
                            mInterstitialAdSingleton.showInterstitial();
                            controller.adPos = 0;
                        } else {
                            controller.adPos = controller.adPos + 1;
                        }

                    }
                } else {
                    Toast.makeText(ScreenCapture.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                // Runs on every tap, connected or not, so the screen closes after each attempt.
                finish();
            }
        });

        posttowatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Urdu on Photo Application. Download at https://play.google.com/store/apps/details?id=com.example.photoshare");
                    // IndexActivity1.uri is either set by that screen or restored from the intent
                    // data in onCreate.
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, IndexActivity1.uri);

                    try {
                        startActivity(whatsappIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(ScreenCapture.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                    // Same counter as the Facebook button; it advances even when startActivity
                    // failed, since the catch block does not return.
                    if (controller.adPos == 1) {
                        InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(ScreenCapture.this);
                        mInterstitialAdSingleton.showInterstitial();
                        controller.adPos = 0;
                    } else {
                        controller.adPos = controller.adPos + 1;
                    }
                } else {
                    Toast.makeText(ScreenCapture.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });
        // Must run here in onCreate, because onResume, onPause and onDestroy call googleAds
        // without a null check.
        initializeAds();
        sendAnalyticsData();
    }


    private void init() {
        screen = (SubsamplingScaleImageView) findViewById(R.id.screenshot);
        posttofb = (TextView) findViewById(R.id.fb);
        shareOn = (TextView) findViewById(R.id.shareon);
        posttowatsapp = (TextView) findViewById(R.id.wtapp);
        // The cast assumes GlobalClass is the app's Application class; typefaceHeading is only
        // assigned by its setTypeFace, so that must have run beforehand for the heading font to
        // apply.
        controller = (GlobalClass) getApplicationContext();
        posttofb.setTypeface(controller.typefaceHeading);
        shareOn.setTypeface(controller.typefaceHeading);
        posttowatsapp.setTypeface(controller.typefaceHeading);
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Post to Facebook Screen");
    }

    private void initializeAds() {
        adview = (AdView) findViewById(R.id.adView);
        googleAds = new AdmobAds(this, adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleAds.destroyAds();
    }

    /**
     * Returns true only when an active network exists and reports both connected and available;
     * getActiveNetworkInfo gives null when there is no active network, which yields false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetInfo != null && mNetInfo.isConnected() && mNetInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

}
