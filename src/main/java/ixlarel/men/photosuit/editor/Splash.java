/*
 * Runs a full-screen launch screen that, on each resume with an active Wi-Fi or mobile connection,
 * fetches a JSON ad configuration on a background thread and copies its values into static fields
 * of YourApplication. Back on the main thread, it initializes the ads settings manager once per
 * process, then either loads a splash interstitial (when splashOn is 1) or opens Start_Page
 * straight away. When offline, it waits one second on a Handler and then opens Start_Page, and
 * onDestroy removes that pending callback. The fetch writes the shared statics in doInBackground,
 * and onPostExecute reads them, so the order of those two steps matters.
 */
package ixlarel.men.photosuit.editor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdFlag;
import unnamed.AdFlags;
import unnamed.AdLog;
import unnamed.AdRequest;
import unnamed.AdapterCreator;
import unnamed.AdsPreloader;
import unnamed.AdsRegistry;
import unnamed.AdsSettingManager;
import unnamed.AdsSettingsService;
import unnamed.BaseActivity;
import unnamed.FullScreenAd;
import unnamed.InitCompleteCallback;
import unnamed.RemoteWrapper;
import unnamed.SplashAdListener;
import unnamed.UnavailableInitStatus;

public class Splash extends BaseActivity  {
	/**
	 * Holds the "Ads_id" array from the last response that parsed; stays null until a parse
	 * succeeds.
	 */
	public JSONArray adsArray = null;
	public FullScreenAd interstitialAd;
	public static final int defaultFlag = 0;
	/**
	 * Only set on the offline path of onPostResume, which is why onDestroy checks it for null.
	 */
	public Handler handler;

	public Splash() {
		new Handler();
	}

	/**
	 * Static helper that opens Start_Page and finishes the splash, so Back does not return here;
	 * any exception is printed and swallowed, which leaves the splash on screen.
	 */
	public static void openStartPage(Splash splash) {
		try {
			Intent i = new Intent(splash.getApplicationContext(), Start_Page.class);
			splash.startActivity(i);
			splash.finish();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/* Background Block Async Task class Execution Begin */
	public class AdsFetchTask extends AsyncTask<Void, Void, Void>{
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... arg0) {
			// Stays empty when the connection fails or the status is not 200; org.json rejects
			// empty text with a JSONException, caught below, so the YourApplication fields keep
			// their earlier values.
			String jsonStr = "";
			try {
				URL url = new URL("https://appvendor.example/Ads_id/men_photo_suit.php");

				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Connect and read are each capped at 15 seconds, which bounds how long the splash
				// can wait before onPostExecute runs.
				conn.setReadTimeout(15000);
				conn.setConnectTimeout(15000);
				conn.setDoInput(true);
				conn.setRequestMethod("GET");

				int responseCode = conn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					String line;

					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					while ((line = br.readLine()) != null) {
						// Lines are joined without separators, which is harmless for JSON because
						// newlines there are only whitespace.
						jsonStr += line;
					}
				}

			} catch ( Exception e ) {
				e.printStackTrace();
			}
			Log.d("Response: ", "> " + jsonStr);

			if(jsonStr != null) {
				try {
					JSONObject object = new JSONObject(jsonStr);
					adsArray = object.getJSONArray("Ads_id");

					// Every element writes the same static fields, so with three entries the third
					// one's values win; an empty array changes nothing, and a missing key throws
					// mid-loop, leaving values from the earlier entries in place.
					for(int i=0 ; i< adsArray.length() ; i++) {
						JSONObject jsonObject = adsArray.getJSONObject(i);

						// The value is discarded, but getString still throws if the key is absent,
						// so each entry must carry it.
						jsonObject.getString("Admob_publisher_id");
						YourApplication.adMobAppId	= jsonObject.getString("Admob_app_id");
						YourApplication.bannerAdUnitId 				= jsonObject.getString("admob_banner");
						YourApplication.admobSplashId				= jsonObject.getString("admob_splash");
						YourApplication.interstitialAdUnitId				= jsonObject.getString("admob_intrestial");
						YourApplication.admobInterstitial2Id 				= jsonObject.getString("admob_intrestial2");
						YourApplication.nativeAdUnitId					= jsonObject.getString("admob_native_adv");
						// getInt throws a JSONException when these values are not numeric, which
						// stops the loop at that entry.
						YourApplication.splashOn 						= jsonObject.getInt("splash_on");
						YourApplication.startOn 					= jsonObject.getInt("start_on");
						YourApplication.adInterval 						= jsonObject.getInt("ads_count");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Initialize the mobile ads SDK with the fetched app id
			Splash splash = Splash.this;
			String appId = YourApplication.adMobAppId;
			AdsSettingManager settingManager = AdsSettingManager.getInstance();
			// The lock and the two flags let the setup below run at most once per process; a later
			// resume of the splash skips straight to the interstitial step.
			synchronized (settingManager.lock) {
				if (!settingManager.initializing && !settingManager.initialized) {
					settingManager.initializing = true;
					if (splash == null) {
						throw new IllegalArgumentException("Context cannot be null.");
					}
					try {
						if (AdsPreloader.instance == null) {
							AdsPreloader.instance = new AdsPreloader();
						}
						AdsPreloader.instance.preload(splash, appId);
						// ensureService must come first, because the next lines call methods on
						// settingManager.service.
						settingManager.ensureService(splash);
						settingManager.service.setAdapterCreator(new AdapterCreator());
						settingManager.service.initialize();
						AdsSettingsService service = settingManager.service;
						InitCompleteCallback initCompleteCallback = new InitCompleteCallback(settingManager, splash);
						service.initializeWithAppId(appId, new RemoteWrapper<>(initCompleteCallback));
						AdFlags.init(splash);
						AdFlag<Boolean> initFlag = AdFlags.initializationEnabled;
						// When the initialization flag is off and the version string does not end
						// in "0", the status is replaced with an unavailable one, and the ad code
						// still carries on.
						if (!AdsRegistry.instance.flags.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
							AdLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
							settingManager.initStatus = new UnavailableInitStatus(settingManager);
						}
					} catch (RemoteException e) {
						AdLog.error("MobileAdsSettingManager initialization failed", e);
					}
				}
			}

			// A new interstitial is created on every run, even when the splash ad is turned off.
			interstitialAd = new FullScreenAd(Splash.this);
			interstitialAd.setAdUnitId(YourApplication.admobSplashId);

			// With splashOn equal to 1 this branch does not open Start_Page itself; what happens
			// next depends on SplashAdListener.
			if(YourApplication.splashOn == 1) {
				FullScreenAd ad = interstitialAd;
				AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
				ad.delegate.loadAd(adRequest.requestData);
				interstitialAd.setAdListener(new SplashAdListener(Splash.this));
			} else {
				openStartPage(Splash.this);
			}
		}
	}
	/* Background Block Async Task class Execution End */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the window feature
		// cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void onPostResume() {
		// Runs on every return to the foreground, so the fetch or the delayed launch repeats each
		// time the splash resumes.
		super.onPostResume();

		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// Only Wi-Fi and mobile connections count here; any other network type takes the offline
		// path with its one-second delay.
		if(networkInfo != null && ((networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting()) || (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnectedOrConnecting()))) {
			connected = true;
		} else {
			connected = false;
		}

		if(connected==true) {
			AdsFetchTask adsFetchTask = new AdsFetchTask();
			adsFetchTask.execute();
		} else {
			/* Background Block Handler Callback class Execution Start */
			handler = new Handler();
			// After 1000 ms it opens Start_Page and finishes the splash, unless onDestroy has
			// removed the callback first.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent i = new Intent(Splash.this,Start_Page.class);
					startActivity(i);
					finish();
				}
			}, 1000);
			/* Background Block Handler Callback class Execution End */
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving within the offline delay opens no Start_Page afterwards.
		if (handler != null) handler.removeCallbacksAndMessages(null);
	}
}
