/*
 * Lets the user trace a freehand outline over the cropped image, with a 2x magnifier under the
 * finger, and cuts that outline out into a PNG. The static image and cropPath are shared by
 * CropView, the reset listener and the Done handler. Each new CropView replaces both, so CropView
 * must be built before either button is used. On Done, the image is clipped to the path with a
 * soft blurred edge, trimmed to the path's bounds and written to a hidden folder on external
 * storage. Then either an interstitial is shown or Suit_Editor is opened and both crop screens are
 * finished.
 */
package ixlarel.men.photosuit.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import unnamed.InterstitialHelper;
import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.CropAdListener;

public class Crop_in_round extends BaseActivity{
	public FrameLayout frameLayout;

	public ImageView backButton;
	public TextView headerText;
	public TextView resetText, doneText;

	public LinearLayout resetButton, doneButton;
	public RelativeLayout closeView;

	/**
	 * Set by the CropView constructor from Crop_from_gallery.sourceBitmap. If scaling throws, it
	 * keeps any earlier value. onDraw skips all drawing while it is null.
	 */
	public static Bitmap image;
	/**
	 * Outline in view coordinates, which are also image pixel coordinates because the image is
	 * drawn at the origin. A new path is created by CropView, grown by touches, cleared by Reset
	 * and closed by Done.
	 */
	public static Path cropPath;

	public CropView cropView;
	public Intent nextIntent;
	public Dialog dialog;


	/**
	 * Draws the image and the traced outline, and handles touches. While a finger is inside the
	 * image it also draws a magnifier on the opposite side of the screen.
	 */
	public class CropView extends View {

		public Shader shader;
		public Matrix matrix;
		public PointF center;

		public float lastX;
		public float lastY;

		public boolean drawing = false;
		public boolean showCircle = true;
		public Paint dashedPaint;
		public Paint borderPaint;
		public Paint fillPaint;
		public int viewWidth;
		public int viewHeight;

		public CropView(Context context) {
			super(context);

			float scale = getResources().getDisplayMetrics().density;
			// These are the screen's pixel sizes, not this view's measured size. The magnifier's
			// position and radius are derived from them.
			viewWidth = getResources().getDisplayMetrics().widthPixels;
			viewHeight = getResources().getDisplayMetrics().heightPixels;

			cropPath = new Path();
			try {
				// The source is scaled using the screen size as the bound. Any exception is
				// printed, and image keeps its previous value.
				image=DisplayUtils.scaleBitmap(Crop_from_gallery.sourceBitmap,viewWidth,viewHeight);
			} catch (Exception e) {
				e.printStackTrace();
			}

			dashedPaint = new Paint();
			dashedPaint.setAntiAlias(true);
			// The outline is drawn as 10 px dashes with 10 px gaps, 4 px thick.
			dashedPaint.setPathEffect(new DashPathEffect(new float[]    {10,10,10,10},0));
			dashedPaint.setStyle(Paint.Style.STROKE);
			dashedPaint.setColor(Color.WHITE);
			dashedPaint.setStrokeWidth(4);

			borderPaint = new Paint();
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(Color.WHITE);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(2.0F);

			matrix = new Matrix();
			center = new PointF();

			fillPaint = new Paint();
			fillPaint.setAntiAlias(true);
			fillPaint.setStyle(Paint.Style.FILL);
		}

		@Override public void onDraw(Canvas canvas) {

			if( image != null ) {
				canvas.drawBitmap( image, 0, 0, null );
				canvas.drawPath( cropPath, dashedPaint );

				if( drawing ) {
					// A fresh full-size bitmap is built on every frame while drawing. It holds the
					// image plus the current path, so the magnifier also shows the line being
					// traced.
					Bitmap bitmap = Bitmap.createBitmap(
							image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888 );
					Canvas canvasTut = new Canvas( bitmap );
					canvasTut.drawBitmap( image, 0, 0, null );
					canvasTut.drawPath( cropPath, dashedPaint );

					// magnifier showing the area under the finger at 2x
					shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					matrix.reset();
					// Scaling by 2 about the touch point keeps that point fixed, and the translate
					// then moves it to the magnifier's center. Example: touch (100,200) with
					// center (756,792) gives a shift of (656,592), so the touched pixel appears at
					// the center, doubled.
					matrix.postScale( 2.f, 2.f, lastX, lastY );
					matrix.postTranslate( center.x-lastX, center.y-lastY );
					fillPaint.setShader( shader );
					fillPaint.getShader().setLocalMatrix( matrix );
					// The radius is viewWidth/5 with integer division, so a screen 1080 px wide
					// gives 216 px. The small circle of viewWidth/80 (13 px) marks the touch
					// point.
					canvas.drawCircle( center.x, center.y, viewWidth/5, borderPaint );
					canvas.drawCircle( center.x, center.y, viewWidth/5, fillPaint );
					canvas.drawCircle( center.x, center.y, viewWidth/80, borderPaint );
				}
			}
			super.onDraw( canvas );
		}

		@Override public boolean onTouchEvent(MotionEvent me)
		{
			lastX = me.getX();
			lastY = me.getY();

			// The magnifier goes to the opposite half of the screen from the finger. With a width
			// of 1080: x=300 gives center.x=540+216=756, and x=800 gives 216.
			if( me.getX() <= viewWidth/2 ) {
				center.x = viewWidth/2 + viewWidth/5;
			}
			else if( me.getX() > viewWidth/2 ) {
				center.x = viewWidth/5;
			}

			// The vertical split is at (viewHeight*3/5)/2, which is 576 for a height of 1920.
			// y≤576 puts center.y at 576+216=792, otherwise at 216. Both offsets use viewWidth/5.
			if( me.getY() <= (viewHeight*3/5)/2 ) {
				center.y = (viewHeight*3/5)/2 + viewWidth/5;
			}
			else if( me.getY() > (viewHeight*3/5)/2 ) {
				center.y = viewWidth/5;
			}

			switch( me.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				// Only points strictly inside the image extend the path. Outside, the magnifier is
				// hidden but the path is kept. A new press on a non-empty path draws a straight
				// line from the last point, so separate strokes join into one outline.
				if( lastX < image.getWidth() && lastY < image.getHeight() && lastX > 0 && lastY > 0 ) {
					drawing = true;

					// For first time touch
					if( cropPath.isEmpty() ) {
						cropPath.moveTo( lastX, lastY );
					}
					else {
						cropPath.lineTo( lastX, lastY );
					}
				}
				else {
					drawing = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if( lastX < image.getWidth() && lastY < image.getHeight() && lastX > 0 && lastY > 0 ) {
					drawing = true;

					// For first time touch
					if( cropPath.isEmpty() ) {
						cropPath.moveTo( lastX, lastY );
					}
					cropPath.lineTo( lastX, lastY );
				}
				else {
					drawing = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Lifting the finger hides the magnifier only; the traced path stays for the next
				// stroke or for Done.
				drawing = false;
				break;
			default:
				break;
			}
			invalidate();
			// Returning true keeps the move and up events of this gesture coming to the view.
			return true;
		}
	}

	/**
	 * Clears the shared path and redraws. The next touch inside the image then starts a new
	 * outline with moveTo.
	 */
	public class ResetClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			cropPath.reset();
			cropView.invalidate();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.crop_in_round);

		headerText = (TextView)findViewById(R.id.header);
		headerText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Bold.otf"));

		resetText = (TextView)findViewById(R.id.reset_text);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));
		doneText = (TextView)findViewById(R.id.done_text);
		doneText.setTypeface(Typeface.createFromAsset(getAssets(),"Nexa Light.otf"));

		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		resetButton = (LinearLayout) findViewById(R.id.reset);
		doneButton = (LinearLayout) findViewById(R.id.done);

		frameLayout = (FrameLayout)findViewById(R.id.frame);
		// Constructing CropView is what fills image and cropPath for this screen, before any
		// button can be pressed.
		cropView = new CropView(this);
		frameLayout.addView( cropView );

		doneButton.setOnClickListener(new android.view.View.OnClickListener() {

			@SuppressWarnings("resource")
			@Override
			public void onClick(View arg0) {
				// Closing the path joins the last traced point back to the first, so the fill
				// covers the enclosed area.
				cropPath.close();
				Bitmap Transprent = Bitmap.createBitmap( image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888 );
				Canvas canvas = new Canvas( Transprent );
				Paint paint = new Paint();
				paint.setAntiAlias( true );
				paint.setColor(0xFFBDBDBE);

				Path path = new Path();

				int roundCorner = 0;
				// showCircle starts as true. In that case the mask is blurred with a radius of 20
				// for a soft edge, and the path starts with an extra point at (10,10).
				if( cropView.showCircle ) {
					path.moveTo( 10.0f, 10.0f );
					paint.setMaskFilter( new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL) );
					// The extra size kept around the trimmed bounds is 30: the blur radius of 20
					// plus the 10 px image offset.
					roundCorner = 20+10;
				}

				path.addPath( cropPath );

				float rect[] = new float[4];
				RectF boundArea = new RectF();
				path.close();
				path.computeBounds( boundArea, true );
				rect[0] = boundArea.left; // left
				rect[1] = boundArea.right; // right
				rect[2] = boundArea.top; // top
				rect[3] = boundArea.bottom; // bottom

				canvas.drawPath( path, paint );

				// SRC_IN keeps the image's pixels only where the mask already has alpha. The
				// blurred grey mask therefore becomes a soft-edged cut-out. The image is drawn
				// shifted 10 px right and down.
				paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_IN) );
				canvas.drawBitmap( image, 10, 10, paint );

				// Example: bounds with left 100, right 400, top 200 and bottom 500 give width and
				// height of 300. With roundCorner 30, the crop starts at (100,200) and is min(330,
				// bitmapWidth-100) by min(330, bitmapHeight-200).
				int width = (int) Math.abs( rect[0] - rect[1] );
				int height = (int) Math.abs( rect[2] - rect[3] );

				// Trims only when the bounds are wider than 0 and taller than 5. Otherwise the
				// full-size bitmap is saved. The trimmed size grows by roundCorner, which is 30
				// when showCircle is set, up to the bitmap's right and bottom edges.
				if( width > 0 && height > 5 ) {
					Transprent = Bitmap.createBitmap( Transprent, (int)rect[0], (int)rect[2], Math.min( width+roundCorner, Transprent.getWidth()-(int)rect[0] ), Math.min( height+roundCorner, Transprent.getHeight()-(int)rect[2] ) );
				}

				// The file goes in the ".suitcrafter" folder at the external storage root, which
				// is not created here. The name is "Cut-" plus a random number from 0 to 999.
				File Dir = new File( Environment.getExternalStorageDirectory().toString() + "/.suitcrafter");
				File file = new File( Dir, "Cut-"+(new Random().nextInt(1000))+".png" );

				// try-with-resources closes the stream. A write failure is only printed, and the
				// flow still goes on to the navigation below.
				try (OutputStream ops = new FileOutputStream(file)) {
					Transprent.compress(Bitmap.CompressFormat.PNG, 100, ops);
					file.getAbsolutePath();
					file.deleteOnExit();
					ops.flush();

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The interstitial is shown only when it is loaded, Start_Page.adCounter is not 1
				// and the app-wide counter is within adInterval. What happens after that is left
				// to CropAdListener. Otherwise Suit_Editor opens and both crop screens finish, the
				// gallery one through its static activity reference.
				if (InterstitialHelper.interstitialAd.isLoaded() && Start_Page.adCounter != 1 && YourApplication.adCounter <= YourApplication.adInterval) {
					InterstitialHelper.showInterstitial(Crop_in_round.this);
					InterstitialHelper.interstitialAd.setAdListener(new CropAdListener(Crop_in_round.this));
				} else {
					startActivity(nextIntent);
					Crop_from_gallery.activity.finish();
					Crop_in_round.this.finish();
				}
			}
		});

		resetButton.setOnClickListener(new ResetClickListener());
		closeView = (RelativeLayout) findViewById(R.id.closeView);
		closeView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				closeView.setVisibility(View.GONE);
			}
		});

		ImageView close = (ImageView) findViewById(R.id.CloseView);

		dialog = new Dialog(Crop_in_round.this,
				R.style.TransparentBackground);
		dialog.setContentView(R.layout.dialog);

		nextIntent = new Intent(Crop_in_round.this, Suit_Editor.class);

		// cycles 1..3
		if(Start_Page.adCounter>=3){
			Start_Page.adCounter=1;
		}
		else
		{
			Start_Page.adCounter+=1;
		}
		// Requests an ad now if none is ready, so one may be loaded by the time Done is pressed.
		if(!InterstitialHelper.interstitialAd.isLoaded()){
			InterstitialHelper.loadAd(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handled by backPressedDispatcher, which comes from BaseActivity.
		backPressedDispatcher.onBackPressed();
	}
}
