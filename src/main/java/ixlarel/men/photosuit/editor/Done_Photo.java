/*
 * Shows the saved image whose path is in ImageIds.imagePath and offers share, delete, home and
 * back. Preview, home and back each record a choice in pendingAction and call showAdThenHandle.
 * That method either shows a loaded interstitial and acts when it is closed, or acts at once.
 * handleAction then opens the gallery, finishes the suit screen or does neither, and always
 * finishes this activity.
 */
package ixlarel.men.photosuit.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import unnamed.InterstitialListener;
import unnamed.InterstitialHelper;
import unnamed.BaseActivity;
import unnamed.ImageIds;
import unnamed.AdViewHelper;
import unnamed.ShareListener;

public class Done_Photo extends BaseActivity {

	public ImageView shareButton, deleteButton, homeButton;

	public ImageView backButton;

	public ImageView previewImage;

	public FrameLayout viewMakable;

	// 1=preview tapped, 2=home, 3=back
	public int pendingAction = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new_shar);

		previewImage = (ImageView) findViewById(R.id.pre_img);
		viewMakable = (FrameLayout) findViewById(R.id.view_makable);

		// With no path, a toast asks the user to select an image and the preview is left unset.
		if (ImageIds.imagePath != null) {
			Log.e("shareimagepath", "----" + ImageIds.imagePath);

			previewImage.setImageURI(Uri.parse(ImageIds.imagePath));

		} else {

			Toast.makeText(Done_Photo.this, "Please Select Image",
					Toast.LENGTH_SHORT).show();
		}

		RelativeLayout adMainContainer = (RelativeLayout) findViewById(R.id.frame);
		AdViewHelper.attach(Done_Photo.this, adMainContainer);

		homeButton = (ImageView) findViewById(R.id.HOME);
		backButton = (ImageView) findViewById(R.id.back);

		shareButton = (ImageView) findViewById(R.id.share);
		deleteButton = (ImageView) findViewById(R.id.delete);

		Start_Page.suitAdShown = 0;


		previewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pendingAction = 1;
				showAdThenHandle();
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareListener.share(Done_Photo.this, ImageIds.imagePath);
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The file is deleted first, and onBackPressed then clears the path and leaves
				// through the back action.
				new File(ImageIds.imagePath).delete();
				onBackPressed();
			}
		});

		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pendingAction = 2;
				showAdThenHandle();
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pendingAction = 3;
				showAdThenHandle();
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		ImageIds.imagePath = "";
	}

	@Override
	public void onBackPressed() {
		pendingAction = 3;
		// The path is cleared before the ad is shown, so it is gone even if the user waits on the
		// ad.
		ImageIds.imagePath = null;
		showAdThenHandle();
	}


	@Override
	public void onResume() {
		super.onResume();

	}

	public void handleAction() {
		if (pendingAction == 1) {
			// Sets Start_Page.galleryMode to 1 before opening FolderActivity.
			Start_Page.galleryMode = 1;
			startActivity(new Intent(this, FolderActivity.class));
		} else if (pendingAction == 2) {
			// Finishes the suit screen through its static instance; this activity is then finished
			// below as well.
			Select_Suit.activityInstance.finish();
		}

		finish();
	}

	// shows the interstitial if ready and handles the pending action once it is closed
	public void showAdThenHandle() {
		if (InterstitialHelper.interstitialAd.isLoaded()) {
			InterstitialHelper.showInterstitial(this);
			// The listener is attached just after the ad is shown. On close it increments the
			// app-wide counter, runs the pending action and starts loading the next ad. Load
			// failures do nothing here.
			InterstitialHelper.interstitialAd.setAdListener(new InterstitialListener() {
				@Override
				public void onAdLoaded() {}

				@Override
				public void onAdClosed() {
					YourApplication.adCounter++;
					handleAction();
					InterstitialHelper.loadAd(Done_Photo.this);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {}
			});
		} else {
			// With no ad ready, the pending action runs at once.
			handleAction();
		}
	}
}
