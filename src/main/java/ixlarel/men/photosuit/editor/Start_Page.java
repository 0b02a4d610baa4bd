/*
 * Serves as the home screen: it lays out a full-screen page, attaches a banner helper, preloads an
 * interstitial and wires four taps. The add and gallery buttons set pickMode and go through a
 * storage-permission request, then open Select_Suit (mode 0, possibly behind an interstitial) or
 * FolderActivity (mode 1). Privacy and rate first check for a connection, and Back shows an exit
 * interstitial once before opening Exit_App. On its first two online launches it sends the device
 * id to a server and increments a launch count in preferences, and every resume empties the
 * Gfeditor folder.
 */
package ixlarel.men.photosuit.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AdEventListener;
import unnamed.AdViewHelper;
import unnamed.BaseActivity;
import unnamed.DialogBuilder;
import unnamed.ImageIds;
import unnamed.InterstitialHelper;
import unnamed.PermissionResultRunnable;

public class Start_Page extends BaseActivity {
	/**
	 * Set to 1 after the suit interstitial closes; once it is 1, openSuitSelection skips the ad,
	 * and the shown code never sets it back.
	 */
	public static int suitAdShown;
	public static int galleryMode;
	/**
	 * Works like suitAdShown but for the exit interstitial in onBackPressed.
	 */
	public static int exitAdShown;
	public SharedPreferences prefs;
	
	public String deviceId;	
	/**
	 * Ends up as the stored count plus one, written back in RegisterDeviceTask.onPostExecute.
	 */
	public int launchCount;
	/**
	 * Sent as the app_id query parameter of the registration request.
	 */
	public String appId = "Men_Photo_Suit";
	
	public ImageButton addButton, galleryButton;
	public TextView privacyView;
	public ImageView rateView;

	/**
	 * 0 leads to openSuitSelection and 1 leads to FolderActivity; it is static because
	 * onRequestPermissionsResult reads it after the permission dialog.
	 */
	public static int pickMode;
	/**
	 * Links requestPermissions to the matching case in onRequestPermissionsResult.
	 */
	private static final int permissionRequestCode = 1;
	/**
	 * Set in onCreate to the most recently created Start_Page.
	 */
	public static Activity instance;

	public static int adCounter = 2;
	public static int lastIndex;
	public static int pendingIndex;

	/* Background Block Async Task class Execution Begin */
	@SuppressLint("StaticFieldLeak")
	public class RegisterDeviceTask extends AsyncTask<Void, Void, Void>{
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... arg0) {
			// deviceId and appId are appended to the query string as they are, without encoding.
			String url = "https://appvendor.example/GCM/gcm.php?&regID="+deviceId+"&app_id="+appId;

			try {
				URL urls = new URL(url);

				HttpURLConnection urlConnection = (HttpURLConnection) urls.openConnection();
				urlConnection.setReadTimeout(15000);
				urlConnection.setConnectTimeout(15000);
				urlConnection.setDoInput(true);
				urlConnection.setRequestMethod("GET");

				int responseCode = urlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					String response = "";
					String line;

					BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					while ((line = br.readLine()) != null) {
						response += line;
					}
				}
			} catch ( Exception e ) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			launchCount = prefs.getInt("Men_Photo_Suit", 0) + 1;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("Men_Photo_Suit", launchCount);
			editor.apply();
		}
	}
	/* Background Block Async Task class Execution End */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_page);
		instance = this;
		// ANDROID_ID becomes the regID sent by RegisterDeviceTask.
		deviceId = Settings.Secure.getString(Start_Page.this.getContentResolver(), Settings.Secure.ANDROID_ID);

		AdViewHelper.attach(this, (RelativeLayout) findViewById(R.id.frame));
		
		addButton = (ImageButton) findViewById(R.id.add);
		galleryButton = (ImageButton) findViewById(R.id.gallery_btn);

		// Loading here gives the ad time to be ready before the isLoaded checks in
		// openSuitSelection and onBackPressed.
		InterstitialHelper.loadAd(this);
		/* Add image Button Click callback class Execution Start */
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set before startPickerFlow because both the direct path and the permission
				// callback branch on it.
				pickMode = 0;
				startPickerFlow();
			}
		});
		/* Add image Button Click callback class Execution End */

		/* Gallery image Button Click callback class Execution Start */
		galleryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						pickMode = 1;
						galleryMode = 0;
						startPickerFlow();
					}
				});
		/* Gallery image Button Click callback class Execution End */

		privacyView = (TextView) findViewById(R.id.privacy_policy);
		rateView = (ImageView) findViewById(R.id.rate);
		
		/* Privacy policy Button Click callback class Execution Start */
		privacyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ImageIds.isConnected(Start_Page.this) == true) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appvendor.example/Privacy-Policy/Privacy_Policy.txt"));
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		/* Privacy policy Button Click callback class Execution End */

		/* Rate image Button Click callback class Execution Start */
		rateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ImageIds.isConnected(Start_Page.this) == true) {
					DialogBuilder.DialogParams rateAppDialogParams = new DialogBuilder.DialogParams(Start_Page.this);
					AlertController.AlertParams alertParams;
					alertParams = rateAppDialogParams.params;
					alertParams.mTitle = "Rate This App?";
					// The dialog shows only "-" as its message body.
					alertParams.mMessage = "-";

					DialogInterface.OnClickListener onYesClick = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
							startActivity(rateIntent);
						}
					};
					alertParams.mPositiveButtonText = "Yes";
					alertParams.mPositiveButtonListener = onYesClick;
					alertParams.mNegativeButtonText = "No";
					// With no listener, "No" just dismisses the dialog.
					alertParams.mNegativeButtonListener = null;
					rateAppDialogParams.create().show();
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		/* Rate image Button Click callback class Execution End */

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Unlike the check in Splash, any connected network type counts here.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			connected = true;
		} else {
			connected = false;
		}

		if (connected == true) {
			// Registers only while the stored count is 0 or 1, and only on launches that are
			// online.
			if (prefs.getInt("Men_Photo_Suit", 0) <= 1) {
				RegisterDeviceTask registerDeviceTask = new RegisterDeviceTask();
				registerDeviceTask.execute();
			}
		}
	}

	public void startPickerFlow() {
		// Below API 23, storage permissions are granted at install, so the chosen screen opens
		// directly.
		if (Build.VERSION.SDK_INT < 23) {
			if (pickMode == 0) {
				openSuitSelection();
			} else {
				Intent i = new Intent(Start_Page.this, FolderActivity.class);
				Start_Page.this.startActivity(i);
			}
			return;
		}

		final String[] permission = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		if (Build.VERSION.SDK_INT >= 23) {
			validateRequestCode(permissionRequestCode);
			// The result arrives in onRequestPermissionsResult with code 1, which opens the screen
			// picked by pickMode.
			requestPermissions(permission, permissionRequestCode);
		} else {
			new Handler(Looper.getMainLooper()).post(new PermissionResultRunnable(permission, this, permissionRequestCode));
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back never calls super, so this screen is not finished here; each path opens Exit_App,
		// and the ad comes first only when it is loaded and has not been shown yet.
		if (InterstitialHelper.interstitialAd.isLoaded() && exitAdShown == 0) {
			try {
				InterstitialHelper.showInterstitial(this);
				InterstitialHelper.interstitialAd.setAdListener(new AdEventListener() {
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdClosed() {
						// The closed path sets exitAdShown, so later presses of Back go straight
						// to Exit_App; the interstitial is then reloaded for other uses.
						++YourApplication.adCounter;
						exitAdShown = 1;
						Intent exitIntent = new Intent(Start_Page.this, Exit_App.class);
						startActivity(exitIntent);
						InterstitialHelper.loadAd(Start_Page.this);
					}
					@Override
					public void onAdFailedToLoad(int i) {
						// The failure path leaves exitAdShown at 0, so the next Back press tries
						// the ad again if one has loaded.
						Intent exitIntent = new Intent(Start_Page.this, Exit_App.class);
						startActivity(exitIntent);
						InterstitialHelper.loadAd(Start_Page.this);
					}
				});
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		} else {
			Intent exitIntent = new Intent(Start_Page.this, Exit_App.class);
			startActivity(exitIntent);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
			final String[] permissions,
			final int[] grantResults) {
		switch (requestCode) {
			case permissionRequestCode: {
				// Only the first result (READ_EXTERNAL_STORAGE) is checked; an empty array, as
				// when the request is interrupted, shows the toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (pickMode == 0) {
						openSuitSelection();
					} else {
						Intent i = new Intent(Start_Page.this, FolderActivity.class);
						Start_Page.this.startActivity(i);
					}
				} else {
					Toast.makeText(this, "Permission Allow Require", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Creates the folder on external storage if it is missing, and otherwise empties it each
		// time this screen resumes.
		File dir = new File(Environment.getExternalStorageDirectory() + "/Gfeditor");
		if(!dir.exists()) {
			dir.mkdir();
		}
		// list() returns null when the path is not a readable directory; File.delete only removes
		// files and empty subdirectories, so non-empty subfolders remain.
		if(dir.isDirectory() && dir.list() != null) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				new File(dir, children[i]).delete();
			}
		}
	}

	public void openSuitSelection() {
		// The interstitial shows only when it is loaded, has not yet been shown for suits, and the
		// fetched start_on is 1; in every other case Select_Suit opens at once.
		if(InterstitialHelper.interstitialAd.isLoaded() && suitAdShown == 0 && YourApplication.startOn == 1) {
			InterstitialHelper.showInterstitial(this);
			InterstitialHelper.interstitialAd.setAdListener(new AdEventListener() {
				@Override
				public void onAdOpened() {
				}
				@Override
				public void onAdClosed() {
					++YourApplication.adCounter;
					suitAdShown = 1;
					Intent intent = new Intent(Start_Page.this, Select_Suit.class);
					startActivity(intent);
					InterstitialHelper.loadAd(Start_Page.this);
				}
				@Override
				public void onAdFailedToLoad(int i) {
				}
			});
		} else {
			Intent i = new Intent(Start_Page.this, Select_Suit.class);
			startActivity(i);
		}
	}
}
