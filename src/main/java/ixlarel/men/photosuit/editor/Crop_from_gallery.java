/*
 * Loads the image named by the intent's "uri" extra into a CropImageView, lets the user pick a
 * crop shape or rotate it, and on Done crops it in the background. Loading and cropping are
 * submitted as LoadTask and CropTask on the view's executor, and their results come back through
 * the two callback fields. A successful crop is stored in the static sourceBitmap and
 * Crop_in_round is started, which reads that bitmap. The static activity field lets Crop_in_round
 * finish this screen once the whole crop flow is done.
 */
package ixlarel.men.photosuit.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

import unnamed.CropResultCallback;
import unnamed.CropTask;
import unnamed.ImageLoadCallback;
import unnamed.LoadTask;

public class Crop_from_gallery extends Activity{
	public ImageView backButton;
	public TextView headerText;
	public TextView freeText, fitImageText, squareText, circleText, circleSquareText;
	public TextView font1Text, font2Text, font3Text, font4Text, font5Text;
	/**
	 * Set in onCreate. Crop_in_round calls finish on it after its Done step, so this screen closes
	 * along with it.
	 */
	public static Activity activity;

	public CropImageView cropView;
	/**
	 * Read by Crop_in_round to build its working image. The save callback assigns it when a crop
	 * succeeds.
	 */
	public static Bitmap sourceBitmap;
	public Dialog waitingDialog;
	public final CropResultCallback saveCallback;
	public final ImageLoadCallback loadCallback;

	public Uri sourceUri;
	{
		// Instance initializers run before onCreate, so both callbacks already exist when the load
		// and crop tasks are submitted with them.
		sourceUri = null;
		saveCallback = new SilentSaveCallback();
		loadCallback = new SilentLoadCallback();
	}

	/**
	 * One handler serves every crop button and chooses its action from the clicked view's id.
	 */
	public final View.OnClickListener buttonClickListener = new ButtonHandler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.crop_from_gallery);
		Crop_from_gallery.activity = this;

		headerText = (TextView)findViewById(R.id.header);
		headerText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Bold.otf"));

		freeText = (TextView)findViewById(R.id.free);
		freeText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		fitImageText = (TextView)findViewById(R.id.fitimage);
		fitImageText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		squareText = (TextView)findViewById(R.id.square);
		squareText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		circleText = (TextView)findViewById(R.id.circle);
		circleText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		circleSquareText = (TextView)findViewById(R.id.circle_square);
		circleSquareText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		font1Text = (TextView)findViewById(R.id.font1);
		font1Text.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		font2Text = (TextView)findViewById(R.id.font2);
		font2Text.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		font3Text = (TextView)findViewById(R.id.font3);
		font3Text.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		font4Text = (TextView)findViewById(R.id.font4);
		font4Text.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		font5Text = (TextView)findViewById(R.id.font5);
		font5Text.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));

		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The header back arrow goes through onBackPressed, so it takes the same path as
				// the hardware back key.
				onBackPressed();
			}
		});

		// The starting intent must carry an extras bundle with a "uri" entry. The same Uri is
		// loaded here and later passed to CropTask as the crop source.
		sourceUri = (Uri)getIntent().getExtras().get("uri");
		cropView = (CropImageView) findViewById(R.id.cropImageView);

		// All thirteen crop controls share buttonClickListener. The back arrow has its own
		// listener, and the font labels get no listener here.
		findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
		findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
		findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
		findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
		findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
		findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
		findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(buttonClickListener);

		// The view starts in FREE mode, the same mode the Free button selects.
		cropView.setCropMode(CropImageView.CropMode.FREE);
		// The dialog cannot be cancelled by the user. It is shown when Done is pressed and
		// dismissed only by the save callback, on success or on error.
		waitingDialog = new Dialog(this,R.style.TransparentBackground);
		waitingDialog.setContentView(R.layout.waiting_dilog);
		waitingDialog.setCancelable(false);

		// load the picked image in the background
		cropView.setInitialFrameScale(0.0F);
		// Loading runs off the UI thread on the view's executor. loadCallback handles only
		// onError, and that does nothing, so a failed load is not reported.
		cropView.mExecutor.submit(new LoadTask(cropView, sourceUri, null, false, loadCallback));
	}

	/**
	 * Mode buttons assign cropMode and break to the single setCropMode call at the end. Done,
	 * Custom and the two rotate buttons act directly and return, so the current mode stays as it
	 * is. Ids not listed hit default and do nothing.
	 */
	public class ButtonHandler
	implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			CropImageView.CropMode cropMode;
			switch (view.getId()) {
			default:
				return;
			case R.id.buttonDone:
				// The dialog is shown before the crop is submitted, so it covers the screen for
				// the whole background task.
				waitingDialog.show();
				// run the crop in the background
				cropView.mOutputMaxWidth = 0;
				cropView.mOutputMaxHeight = 0;
				cropView.mExecutor.submit(new CropTask(cropView, sourceUri, saveCallback));
				return;
			case R.id.buttonFitImage:
				cropMode = CropImageView.CropMode.FIT_IMAGE;
				break;
			case R.id.buttonCustom:
				// Applies a fixed 7:5 ratio and returns early, skipping the setCropMode call at
				// the end.
				cropView.setCustomRatio(7, 5);
				return;
			case R.id.button1_1:
				cropMode = CropImageView.CropMode.SQUARE;
				break;

			case R.id.button3_4:
				cropMode = CropImageView.CropMode.RATIO_3_4;
				break;

			case R.id.button4_3:
				cropMode = CropImageView.CropMode.RATIO_4_3;
				break;

			case R.id.button9_16:
				cropMode = CropImageView.CropMode.RATIO_9_16;
				break;

			case R.id.button16_9:
				cropMode = CropImageView.CropMode.RATIO_16_9;
				break;

			case R.id.buttonFree:
				cropMode = CropImageView.CropMode.FREE;
				break;
			case R.id.buttonRotateLeft:
				// Rotation returns early, so whichever crop mode is active remains in force.
				cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
				return;
			case R.id.buttonCircle:
				cropMode = CropImageView.CropMode.CIRCLE;
				break;
			case R.id.buttonShowCircleButCropAsSquare:
				cropMode = CropImageView.CropMode.CIRCLE_SQUARE;
				break;
			case R.id.buttonRotateRight:
				cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
				return;
			}
			// Reached only from the cases that break, each of which has assigned cropMode first.
			cropView.setCropMode(cropMode);
		}
	}

	/**
	 * A finished crop becomes sourceBitmap and opens Crop_in_round. A failed crop only closes the
	 * waiting dialog, leaving this screen open.
	 */
	public class SilentSaveCallback
	implements CropResultCallback
	{
		@Override
		public void onSuccess(Bitmap cropped)
		{
			sourceBitmap = cropped;
			waitingDialog.dismiss();
			// Crop_in_round reads sourceBitmap in its CropView constructor, so the assignment has
			// to come before this startActivity.
			startActivity(new Intent(Crop_from_gallery.this, Crop_in_round.class));
		}

		@Override
		public void onError(Throwable error)
		{
			waitingDialog.dismiss();
		}
	}

	/**
	 * Load failures are swallowed; the crop view is left as it is and the user gets no message.
	 */
	public class SilentLoadCallback
	implements ImageLoadCallback
	{
		@Override
		public void onError(Throwable error)
		{
		}
	}

	/**
	 * Defers to the default behaviour, which finishes this activity and returns to the previous
	 * screen.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
}
