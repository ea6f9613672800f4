/*
 * Shows the About Us screen with its labels in the heading font, a banner ad tied to the activity
 * lifecycle, and a privacy-policy page in an embedded WebView. onCreate must run init and
 * initializeAds before onResume, because the lifecycle callbacks use googleAds without a null
 * check. The webViewVisibility flag links openWebView and onBackPressed, so that Back closes the
 * policy page before it leaves the screen.
 */
package com.sydevik.urduonphoto;

import ads.AdmobAds;
import ads.AnalyticSingaltonClass;
import ads.InterstitialAdSingleton;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import helper.GlobalClass;

public class AboutUs extends AppCompatActivity {
    /**
     * True while the privacy-policy layout is shown; set by openWebView and cleared by
     * onBackPressed.
     */
    boolean webViewVisibility = false;
    GlobalClass controller;
    AdView adview;
    AdmobAds googleAds;
    WebView browser;
    RelativeLayout webLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData(){
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("About Us Screen");
    }

    private void  initializeAds(){
        adview =  (AdView) findViewById(R.id.adView);
        googleAds = new AdmobAds(this,adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad requests start and stop with resume and pause, and the ad is destroyed along with the
        // activity.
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

    private void init(){
        // The application object is cast to GlobalClass to reach the shared typefaces.
        controller = (GlobalClass) getApplicationContext();
        browser = (WebView)findViewById(R.id.webview);

        webLayout = (RelativeLayout)findViewById(R.id.web_layout);
        TextView header = (TextView) findViewById(R.id.header);
        TextView appName = (TextView) findViewById(R.id.appname);
        TextView description = (TextView) findViewById(R.id.description);
        TextView version = (TextView) findViewById(R.id.version);
        TextView privacy = (TextView) findViewById(R.id.privacy);
        header.setTypeface(controller.typefaceHeading);
        appName.setTypeface(controller.typefaceHeading);
        description.setTypeface(controller.typefaceHeading);
        version.setTypeface(controller.typefaceHeading);
        privacy.setTypeface(controller.typefaceHeading);
    }

   /**
    * Public with a single View parameter, the form a layout onClick attribute calls; each call
    * reloads the page and brings its layout above the rest of the screen.
    */
   public void openWebView(View v){
        webLayout.setVisibility(View.VISIBLE);

        browser.loadUrl("https://policy-site.example/privacy-policy/");
        webViewVisibility = true;
       webLayout.bringToFront();
      // for show interstitial on privacy policy click
       InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
       mInterstitialAdSingleton.showInterstitial();
   }
    @Override
    public void onBackPressed() {
        // While the policy layout is open, Back only hides it; the WebView keeps its loaded page.
        if(webViewVisibility){
            webLayout.setVisibility(View.GONE);
           webViewVisibility = false;
        }else{
        super.onBackPressed();
    }
    }
}
