/*
 * Shows a picked photo with a draggable Urdu poem on top, lets the user style the text, and saves
 * the combined view as a JPEG. init binds the views into static fields and sets defaults. Poem
 * lists are read by category from DatabaseAccess into a RecyclerView that slides in over the image
 * area. Text size and colours change through the seek bar and ColorPickerDialog callbacks. Gallery
 * picks and saves both wait on the storage permission, and onRequestPermissionsResult resumes
 * whichever one was asked for by its request code.
 */
package com.sydevik.urduonphoto;

import adapters.PoemsAdapter;

import ads.AdmobAds;
import ads.AnalyticSingaltonClass;
import ads.InterstitialAdSingleton;

import alarm.AlarmCalss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;

import helper.ColorPickerDialog;
import helper.DatabaseAccess;
import helper.GlobalClass;
import helper.PoemsList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * The activity is its own listener for the size seek bar, the colour picker and permission
 * results, so those callbacks all act on this instance's views.
 */
@SuppressWarnings("deprecation")
public class IndexActivity1 extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, SeekBar.OnSeekBarChangeListener, ColorPickerDialog.OnColorChangedListener {
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView.Adapter mAdapter;
	/**
	 * Set by changeTextColor or changeShadowColor just before the picker opens; colorChanged reads
	 * it to decide whether the chosen colour goes to the text or to its shadow.
	 */
	private boolean textColor = false;
	/**
	 * Equals RESULT_LOAD_IMAGE, so a gallery result matches both names in onActivityResult.
	 */
	private static final int SELECT_PICTURE = 1;
	/**
	 * Text sizes in sp, indexed by the seek bar's progress. The small set is used when GlobalClass
	 * reports a "small" device, and the large set otherwise. Both hold nine entries, so progress
	 * must stay within 0 to 8.
	 */
	private int[] txtSizesSmall = { 14, 16, 18, 20, 22, 24, 26, 28, 30 };
	private int[] txtSizesLarge = { 32, 34, 36, 38, 40, 42, 50, 56, 60 };
	/**
	 * Set in init and read by the static getPicture, which needs a context for the content
	 * resolver.
	 */
	private static Activity mActivity=null;
	/**
	 * Static, so every new instance overwrites them in init and they point at the most recently
	 * created activity's views.
	 */
	public static TextView poetry, tabQuote, tabGhazal, tabShair, tabPoem, lblShadowColor, lblTextColor, lblTxtSize, notiPoetry;
	public static TextView poetryTextColor, poetryShadowColor;
	/**
	 * Holds the last saved composite.
	 */
	public static Bitmap overlayedBitmap;
	/**
	 * File URI of the last saved image, also passed as intent data to ScreenCapture.
	 */
	public static Uri uri;
	private static final int RESULT_LOAD_IMAGE = 1;
	private SeekBar txtSeekBar;
	private GlobalClass mController;
	public static RelativeLayout imgLayout, shairiLayout,settingLayout,notiLayout;
	public static LinearLayout iconLayout;
	AdView adview;
	AdmobAds googleAds;
	/**
	 * Cached in onCreate and compared in onResume and onPause to gate the Facebook event calls.
	 */
	private int currentapiVersion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index1);
		currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			FacebookSdk.sdkInitialize(this.getApplicationContext());
		}
		// init has to run before the notification branch, since that branch writes to notiPoetry
		// and poetry, which init looks up.
		init();
		Bundle bundle1 = getIntent().getExtras();
		// When launched with NOTIFICATION true, the SHAIR text is shown in the notification panel
		// and also placed on the photo as the draggable poem.
		boolean noti = bundle1.getBoolean("NOTIFICATION", false);
		if (noti) {
			notiPoetry.setShadowLayer(2, -2, 2, Color.BLUE);
			notiLayout.setVisibility(View.VISIBLE);
			notiPoetry.setText(bundle1.getString("SHAIR"));
			poetry.setText(bundle1.getString("SHAIR"));
		}
		initializeAds();
		sendAnalyticsData();
		setScheduleAlarm();
		// Every touch on the poem goes to drag, which moves it inside its RelativeLayout parent.
		poetry.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        drag(event,v);
		        return false;
		    }
		});
	}

	/**
	 * Cancels and then sets the alarm again on each call, so each onCreate schedules it afresh.
	 */
	public void setScheduleAlarm() {
		AlarmCalss.cancelAlarm(this);
		AlarmCalss.setAlarmTime(this);
	}

	/**
	 * On MOVE and UP, the top margin is the finger's raw Y minus the view height and the left
	 * margin is raw X minus half the width, so the text sits just above the finger, centred on it.
	 * For example, a 200x60 view touched at (500, 800) gets left 400 and top 740. DOWN only
	 * reapplies the current params.
	 */
	public void drag(MotionEvent event,View v){
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
	    switch (event.getAction()){
	        case MotionEvent.ACTION_DOWN:
	            v.setLayoutParams(params);
	            break;
	        case MotionEvent.ACTION_MOVE:
	            params.topMargin = (int) event.getRawY() - v.getHeight();
	            params.leftMargin = (int) event.getRawX() - v.getWidth() / 2;
	            v.setLayoutParams(params);
	            break;
	        case MotionEvent.ACTION_UP:
	            params.topMargin = (int) event.getRawY() - v.getHeight();
	            params.leftMargin = (int) event.getRawX() - v.getWidth() / 2;
	            v.setLayoutParams(params);
	            break;
	        default:
	            break;
	    }
	}

	/**
	 * Hides the panel opened for a notification poem and then shows an interstitial.
	 */
	public void closeNotiLayout(View v) {
		notiLayout.setVisibility(View.GONE);
		InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
		mInterstitialAdSingleton.showInterstitial();
	}

	private void init() {
		// The application object is cast to GlobalClass, which supplies the typefaces and the
		// device size string used below.
		mController = (GlobalClass) getApplicationContext();
		mActivity=this;
		notiLayout=(RelativeLayout)findViewById(R.id.notification_layout);
		notiPoetry = (TextView) findViewById(R.id.noti_poetry);
		notiPoetry.setTypeface(mController.typefaceUrdu);
		poetry = (TextView) findViewById(R.id.poetry);
		tabQuote = (TextView) findViewById(R.id.quotes);
		tabPoem = (TextView) findViewById(R.id.poem);
		tabShair = (TextView) findViewById(R.id.shair);
		tabGhazal = (TextView) findViewById(R.id.ghazal);
		poetry.setTypeface(mController.typefaceUrdu);
		tabGhazal.setTypeface(mController.typefaceHeading);
		tabShair.setTypeface(mController.typefaceHeading);
		tabPoem.setTypeface(mController.typefaceHeading);
		tabQuote.setTypeface(mController.typefaceHeading);
		lblTxtSize = (TextView) findViewById(R.id.txt_size);
		lblTextColor = (TextView) findViewById(R.id.lblTxtColor);
		lblShadowColor = (TextView) findViewById(R.id.lblShadowColor);
		lblTxtSize.setTypeface(mController.typefaceUrdu);
		lblTextColor.setTypeface(mController.typefaceUrdu);
		lblShadowColor.setTypeface(mController.typefaceUrdu);
		poetryTextColor = (TextView) findViewById(R.id.txt_color);
		poetryShadowColor = (TextView) findViewById(R.id.shadow_color);
		// Initial shadow has radius 2, is offset 2 px left and 2 px down, and is blue.
		poetry.setShadowLayer(2, -2, 2, Color.BLUE);
		// Starts at index 5, which is 24 on small devices or 42 otherwise, matching the seek bar
		// progress set just after.
		if(mController.device.equals("small")){
			poetry.setTextSize(txtSizesSmall[5]);
		}else{
			poetry.setTextSize(txtSizesLarge[5]);
		}
		iconLayout = (LinearLayout) findViewById(R.id.icon_layout);
		txtSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// Setting progress before the listener is attached keeps onProgressChanged from firing for
		// this start value.
		txtSeekBar.setProgress(5);
		txtSeekBar.setOnSeekBarChangeListener(this);
		imgLayout = (RelativeLayout) findViewById(R.id.img_layout);
		settingLayout = (RelativeLayout) findViewById(R.id.setting_layout);
		shairiLayout=(RelativeLayout)findViewById(R.id.shairi_layout);
		mRecyclerView = (RecyclerView) findViewById(R.id.poems_listview);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
	}

	/**
	 * The view's tag holds a tab number: 1 is Quote, 2 is "2 Line", 3 is Ghazal and 4 is Poem. The
	 * category's poems are read and the database closed. The chosen tab turns the darker green and
	 * the rest the lighter one, and the list panel replaces the icons and the image.
	 */
	public void openPoetryTab(View v) {
		// The tag must parse as an integer, or parseInt throws.
		int tab = Integer.parseInt(v.getTag().toString());
		PoemsList pl = null;
		DatabaseAccess databaseAccess = DatabaseAccess
				.getInstance(IndexActivity1.this);
		databaseAccess.open();
		switch (tab) {
		case 1:
			pl = databaseAccess.getPoems("Quote");
			databaseAccess.close();
			tabQuote.setBackgroundColor(Color.parseColor("#046404"));
			tabGhazal.setBackgroundColor(Color.parseColor("#008000"));
			tabPoem.setBackgroundColor(Color.parseColor("#008000"));
			tabShair.setBackgroundColor(Color.parseColor("#008000"));
			break;
		case 2:
			pl = databaseAccess.getPoems("2 Line");
			databaseAccess.close();
			tabQuote.setBackgroundColor(Color.parseColor("#008000"));
			tabShair.setBackgroundColor(Color.parseColor("#046404"));
			tabGhazal.setBackgroundColor(Color.parseColor("#008000"));
			tabPoem.setBackgroundColor(Color.parseColor("#008000"));
			break;
		case 3:
			pl = databaseAccess.getPoems("Ghazal");
			databaseAccess.close();
			tabQuote.setBackgroundColor(Color.parseColor("#008000"));
			tabPoem.setBackgroundColor(Color.parseColor("#008000"));
			tabGhazal.setBackgroundColor(Color.parseColor("#046404"));
			tabShair.setBackgroundColor(Color.parseColor("#008000"));
			break;
		case 4:
			pl = databaseAccess.getPoems("Poem");
			databaseAccess.close();
			tabQuote.setBackgroundColor(Color.parseColor("#008000"));
			tabGhazal.setBackgroundColor(Color.parseColor("#008000"));
			tabShair.setBackgroundColor(Color.parseColor("#008000"));
			tabPoem.setBackgroundColor(Color.parseColor("#046404"));
			break;
		}
		shairiLayout.setVisibility(View.VISIBLE);
		iconLayout.setVisibility(View.GONE);
		imgLayout.setVisibility(View.GONE);
		// A new adapter is built on every call rather than refilling the previous one.
		mAdapter = new PoemsAdapter(IndexActivity1.this, pl);
		mRecyclerView.setAdapter(mAdapter);
	}

	public void changeShadowColor(View v) {
		// False routes the picker's result to the shadow; the picker starts from the shadow
		// swatch's current colour.
		textColor = false;
		ColorPickerDialog d = new ColorPickerDialog(this, this,
				poetryShadowColor.getCurrentTextColor());
		d.show();
	}

	public void changeTextColor(View v) {
		// True routes the picker's result to the poem text; the picker starts from the text
		// swatch's current colour.
		textColor = true;
		ColorPickerDialog d = new ColorPickerDialog(this, this,
				poetryTextColor.getCurrentTextColor());
		d.show();
	}

	private void sendAnalyticsData() {
		AnalyticSingaltonClass.getInstance(IndexActivity1.this).sendScreenAnalytics("Text Poetry list");
	}

	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		googleAds = new AdmobAds(this, adview);
	}

	/**
	 * Without permission, the request is made with code RESULT_LOAD_IMAGE, and the picker is
	 * opened from onRequestPermissionsResult once it is granted.
	 */
	public void openGallery(View v) {
		if (isStoragePermissionGranted(RESULT_LOAD_IMAGE)) {
			Intent i = new Intent( Intent.ACTION_PICK);
			i.setType("image/*");
			startActivityForResult(i, RESULT_LOAD_IMAGE);
		}
	}

	/**
	 * The argument serves only as the request code, so the matching case in
	 * onRequestPermissionsResult knows which action to resume. Below API 23 this returns true
	 * without asking.
	 */
	public boolean isStoragePermissionGranted(int result) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("TAQ", "Permission is granted");
				return true;
			} else {

				Log.v("TAQ", "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, result);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			Log.v("TAQ", "Permission is granted");
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, since each request asks for the single storage
		// permission. A denial does nothing further.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.v("TAQ", "Permission: " + permissions[0] + "was "
					+ grantResults[0]);
			switch (requestCode) {
			// Granting the permission reopens the picker that openGallery started.
			case RESULT_LOAD_IMAGE:
				Intent i = new Intent( Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, RESULT_LOAD_IMAGE);
				break;
			// Code 2 comes from saveImage, which is called with a null view because it never reads
			// it.
			case 2:
				saveImage(null);
				break;

			}
		}

	}

	/**
	 * Slides the poem panel back to its resting position and makes it visible when the animation
	 * ends. It then loads the Quote list the same way tab 1 does.
	 */
	public void openShairi(View v) {
		shairiLayout.animate().translationY(0).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
	        @Override
	        public void onAnimationEnd(Animator animation) {
	            super.onAnimationEnd(animation);
	            shairiLayout.setVisibility(View.VISIBLE);
	        }
	    });
		DatabaseAccess databaseAccess = DatabaseAccess.getInstance(IndexActivity1.this);
		databaseAccess.open();
		PoemsList pl = databaseAccess.getPoems("Quote");
		databaseAccess.close();
		tabQuote.setBackgroundColor(Color.parseColor("#046404"));
		tabGhazal.setBackgroundColor(Color.parseColor("#008000"));
		tabPoem.setBackgroundColor(Color.parseColor("#008000"));
		tabShair.setBackgroundColor(Color.parseColor("#008000"));
		iconLayout.setVisibility(View.GONE);
		imgLayout.setVisibility(View.GONE);
		mAdapter = new PoemsAdapter(IndexActivity1.this, pl);
		mRecyclerView.setAdapter(mAdapter);
	}

	public void saveImage(View v) {
		// Without storage permission the request is made first; granting it saves again.
		if (!isStoragePermissionGranted(2)) return;
		// The drawing cache renders imgLayout with the image and overlaid text together. It is
		// copied with createBitmap before the cache is turned off, because disabling the cache
		// releases the cached bitmap.
		imgLayout.setDrawingCacheEnabled(true);
		overlayedBitmap = Bitmap.createBitmap(imgLayout.getDrawingCache());
		imgLayout.setDrawingCacheEnabled(false);
		Random generator = new Random();
		// nextInt(300) gives 0 to 299, so the name ends in 1 to 300, for example
		// "UrduonPhoto42.jpg", or in the next number that no earlier image holds.
		int n = 300;
		n = generator.nextInt(n);
		n += 1;
		// Images go to an UrduonPhoto folder at the root of external storage.
		String myPath = Environment.getExternalStorageDirectory()+ "/UrduonPhoto";
		File myDir = new File(myPath);
		try
	    { myDir.mkdirs(); }
		catch(Exception e)
	    { Toast.makeText(getBaseContext(), "error: " + e.getMessage(), Toast.LENGTH_LONG).show(); }
		while (new File(myDir, "UrduonPhoto"+ n +".jpg").exists()) n++;
		String fname = "UrduonPhoto"+ n +".jpg";
		final File file = new File (myDir, fname);
		
		// The number is free, so the file is created here and the stream below writes into it.
        try {
               file.createNewFile();
        } catch (IOException e1) {
               e1.printStackTrace();
        }
		String path = file.getAbsolutePath();
		try {
	        FileOutputStream out = new FileOutputStream(file);
	        // Saved as JPEG at quality 95. The toast, the media scan that lists the file in the
	        // gallery, and the preview only happen if writing did not throw.
	        overlayedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
	        out.flush();
	        out.close();
	        Toast.makeText(getBaseContext(), path + "  saved", Toast.LENGTH_LONG).show();
	        MediaScannerConnection.scanFile(this,
	        	      new String[] { file.getPath() },
	        	      new String[] { "image/jpeg" }, null);
	        openScreenshot(file);
	 } catch (Throwable e) 
	 { Toast.makeText(getBaseContext(), "error: " + e.getMessage(), Toast.LENGTH_LONG).show(); }
		
	}

	/**
	 * Stores the file URI in the static uri field, opens ScreenCapture with it as intent data,
	 * then shows an interstitial.
	 */
	private void openScreenshot(File imageFile) {
		Intent intent = new Intent(IndexActivity1.this, ScreenCapture.class);
		uri = Uri.fromFile(imageFile);
		intent.setData(uri);
		startActivity(intent);
		InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
		mInterstitialAdSingleton.showInterstitial();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled, and the interstitial is shown for it whether or not the
		// pick succeeded.
		switch (requestCode) {
		case SELECT_PICTURE:
			if (resultCode == RESULT_OK) {
				// Both request-code constants equal 1, so this check holds whenever this case is
				// reached.
				if (requestCode == RESULT_LOAD_IMAGE) {

					// getPicture can return null, for example when the stream cannot be opened,
					// and the image view is then cleared.
					Bitmap origBitmap=getPicture(data.getData());
					
					ImageView imageView = (ImageView) findViewById(R.id.poetry_img);
	                imageView.setImageBitmap(origBitmap);

				}
			}
			InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
			mInterstitialAdSingleton.showInterstitial();
			break;
		}

	}
	/**
	 * Resolves the picked content URI to a file path through the DATA column, then decodes that
	 * file; a URI with no such path is decoded from its content stream. It depends on mActivity
	 * having been set by init.
	 */
	public static Bitmap getPicture(Uri data) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = mActivity.getContentResolver().query(data, filePathColumn, null, null, null);
		String selectedPicture = null;
		// A null cursor, an empty cursor or a missing DATA column all leave selectedPicture null
		// and fall through to reading the content stream.
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			if (cursor.moveToFirst() && columnIndex >= 0) selectedPicture = cursor.getString(columnIndex);
			cursor.close();
		}
		if (selectedPicture == null) {
			try {
				InputStream in = mActivity.getContentResolver().openInputStream(data);
				Bitmap picture = BitmapFactory.decodeStream(in);
				in.close();
				return picture;
			} catch (IOException e) {
				return null;
			}
		}
		return BitmapFactory.decodeFile(selectedPicture);
	}
	/**
	 * Slides the poem panel down by its own height, brings back the icons and the image, and shows
	 * an interstitial.
	 */
	public void openClose(View v) {
		shairiLayout.animate().translationY(shairiLayout.getHeight()).alpha(1.0f);
		iconLayout.setVisibility(View.VISIBLE);
		imgLayout.setVisibility(View.VISIBLE);
		InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
		mInterstitialAdSingleton.showInterstitial();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ad loading runs only while the activity is in the foreground; onPause stops it and
		// onDestroy releases it.
		googleAds.startAdsCall();
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
			AppEventsLogger.activateApp(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
			AppEventsLogger.deactivateApp(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		googleAds.destroyAds();
	}

	/**
	 * progress is used directly as an index into the size arrays, and fromUser is ignored, so
	 * programmatic changes resize the poem too.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		if(mController.device.equals("small")){
		poetry.setTextSize(txtSizesSmall[progress]);
		}else{
			poetry.setTextSize(txtSizesLarge[progress]);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * For text colour, the poem and its swatch both take the colour. For shadow colour, the shadow
	 * becomes radius 5 centred under the text, replacing the initial blue offset shadow. Each
	 * swatch gets the colour as both background and text colour, and getCurrentTextColor later
	 * gives the picker its starting value.
	 */
	@Override
	public void colorChanged(int color) {
		if (textColor) {
			poetry.setTextColor(color);
			poetryTextColor.setBackgroundColor(color);
			poetryTextColor.setTextColor(color);
		} else {
			poetry.setShadowLayer(5, 0, 0, color);
			poetryShadowColor.setBackgroundColor(color);
			poetryShadowColor.setTextColor(color);
		}
	}

	/**
	 * Keeps the settings panel visible, slides it down by its full height, and shows an
	 * interstitial.
	 */
	public void hideSettingLayout(View v) {
		settingLayout.setVisibility(View.VISIBLE);
    	settingLayout.animate().translationY(settingLayout.getHeight()).alpha(1.0f);
		InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
		mInterstitialAdSingleton.showInterstitial();
	}

	/**
	 * Slides the settings panel back to translation 0, and sets it visible only once the animation
	 * ends.
	 */
	public void showSettingLayout(View v) {
		settingLayout.animate().translationY(0).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
	        @Override
	        public void onAnimationEnd(Animator animation) {
	            super.onAnimationEnd(animation);
	            settingLayout.setVisibility(View.VISIBLE);
	        }
	    });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Only the About item is handled; it opens AboutUs and shows an interstitial. True is returned
	 * for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_about:
			startActivity(new Intent(this, AboutUs.class));
			InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
			mInterstitialAdSingleton.showInterstitial();
			break;
		}
		return true;
	}
}
