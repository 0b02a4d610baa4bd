/*
 * Lets the user place a cut-out photo under a suit image over a chosen background, move and
 * transform the layers, and export the combined layout. onCreate builds editBitmap from
 * Crop_in_round's image, masked by its crop path when one exists, and shows it in selectPicView.
 * It puts the suit chosen by Select_Suit.selectedIndex in jacketSuitView on top. The radio group
 * picks which layer the erase and flip buttons act on, and enables the suit view only in suit
 * mode. Static fields expose the bitmaps and views to other activities, and the save button
 * renders canvasLayout's children into savedBitmap before opening Suit_Effect.
 */
package ixlarel.men.photosuit.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.InterstitialHelper;
import unnamed.MultiTouchListener;
import unnamed.SuitEffectAdListener;
import unnamed.ThumbnailAdapter;

public class Suit_Editor extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by the save button, from the rendered layout, just before Suit_Effect is started;
     * static so another activity can reach it without an Intent extra.
     */
    public static Bitmap savedBitmap;
    /**
     * When true, the next setEditBitmap call does nothing but clear the flag; the erase button
     * resets it to false before opening Erase_Photo.
     */
    public static boolean skipUpdate;
    public static ImageView selectPicView;
    public static CollageView jacketSuitView;
    /**
     * Points at the most recently created instance; assigned in onCreate.
     */
    public static Activity activity;
    /**
     * Reset to 0 in onCreate; 0 lets the save button consider an interstitial, and any other value
     * opens Suit_Effect directly.
     */
    public static int saveMode;
    /**
     * editBitmap is the photo layer shown in selectPicView and the one flip and erase use in photo
     * mode; cropBitmap holds Crop_in_round.image as read in onCreate.
     */
    public static Bitmap editBitmap, cropBitmap;
    public TextView headerText;
    public RadioGroup modeGroup;
    public RadioButton suitRadio, photoRadio;
    public RelativeLayout canvasLayout;
    public ImageView saveNextButton;
    public ImageView backgroundView;
    public RecyclerView thumbnailList;
    public LinearLayout suitButton, flipButton, backgroundButton, eraseButton;
    /**
     * Indexed both by thumbnail positions and by Select_Suit.selectedIndex, so valid indices run
     * from 0 to 30.
     */
    public int[] suitDrawables = {
            R.drawable.suit1,
            R.drawable.suit2,
            R.drawable.suit3,
            R.drawable.suit4,
            R.drawable.suit5,
            R.drawable.suit6,
            R.drawable.suit7,
            R.drawable.suit8,
            R.drawable.suit9,
            R.drawable.suit10,
            R.drawable.suit11,
            R.drawable.suit12,
            R.drawable.suit13,
            R.drawable.suit14,
            R.drawable.suit15,
            R.drawable.suit16,
            R.drawable.suit17,
            R.drawable.suit18,
            R.drawable.suit19,
            R.drawable.suit20,
            R.drawable.suit21,
            R.drawable.suit22,
            R.drawable.suit23,
            R.drawable.suit24,
            R.drawable.suit25,
            R.drawable.suit26,
            R.drawable.suit27,
            R.drawable.suit28,
            R.drawable.suit29,
            R.drawable.suit30,
            R.drawable.suit31,};

    /**
     * Position 0 is handled by BackgroundItemListener with a white tint, so its drawable is never
     * set on backgroundView by that listener.
     */
    public int[] backgroundDrawables = {
            R.drawable.none,
            R.drawable.back0,
            R.drawable.back1,
            R.drawable.back2,
            R.drawable.back3,
            R.drawable.back4,
            R.drawable.back5,
            R.drawable.back6,
            R.drawable.back7,
            R.drawable.back8,
            R.drawable.back9,
            R.drawable.back10,
            R.drawable.back11,
            R.drawable.back12,
            R.drawable.back13,
            R.drawable.back14,
            R.drawable.back15,
            R.drawable.back16,
            R.drawable.back17,
            R.drawable.back18,
            R.drawable.back19,
            R.drawable.back20,};
    public ImageView backButton;
    public Dialog progressDialog;

    /**
     * Gated by skipUpdate: a set flag makes one call a no-op and clears itself. Otherwise the
     * bitmap is copied into editBitmap and displayed, which needs selectPicView assigned by
     * onCreate first.
     */
    public static void setEditBitmap(Bitmap thumbnail) {
        if (skipUpdate) {
            skipUpdate = false;
            return;
        }
        editBitmap = Bitmap.createBitmap(thumbnail);
        selectPicView.setImageBitmap(editBitmap);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated into the
        // full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.suit_editor);

        activity = this;
        jacketSuitView = (CollageView) findViewById(R.id.jacket_suit);
        backgroundView = (ImageView) findViewById(R.id.background);
        selectPicView = (ImageView) findViewById(R.id.select_pic);
        saveNextButton = (ImageView) findViewById(R.id.save_next);

        eraseButton = (LinearLayout) findViewById(R.id.imageButton);
        flipButton = (LinearLayout) findViewById(R.id.imageButton2);
        suitButton = (LinearLayout) findViewById(R.id.imageButton3);
        backgroundButton = (LinearLayout) findViewById(R.id.imageButton4);

        thumbnailList = (RecyclerView) findViewById(R.id.backimg);
        canvasLayout = (RelativeLayout) findViewById(R.id.relative);
        RelativeLayout demoRelativeLayout = (RelativeLayout) findViewById(R.id.demo_rel);

        headerText = (TextView) findViewById(R.id.header);
        Typeface type = Typeface.createFromAsset(getAssets(), "Nexa Bold.otf");
        headerText.setTypeface(type);

        suitRadio = (RadioButton) findViewById(R.id.img2);
        Typeface radioFont = Typeface.createFromAsset(getAssets(), "Nexa Light.otf");
        suitRadio.setTypeface(radioFont);
        photoRadio = (RadioButton) findViewById(R.id.img3);
        photoRadio.setTypeface(Typeface.createFromAsset(getAssets(), "Nexa Light.otf"));
        modeGroup = (RadioGroup) findViewById(R.id.radiogroup);

        eraseButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        suitButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        modeGroup.setOnCheckedChangeListener(new ModeCheckListener());

        // Blank screen-sized canvas; the crop is drawn at the origin, so any part of it beyond the
        // screen width or height is cut off.
        editBitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);

        // Must be set by Crop_in_round before this activity starts, since it is drawn
        // unconditionally below.
        cropBitmap = Crop_in_round.image;
        Canvas canvas = new Canvas(editBitmap);
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // The blur gives the path's edge a soft 5-pixel falloff, which later becomes a feathered
        // edge on the photo.
        circlePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        // Mask the cropped image with the crop path when one was drawn
        if (!Crop_in_round.cropPath.isEmpty()) {
            canvas.drawPath(Crop_in_round.cropPath, circlePaint);
            // Switching to SRC_IN after drawing the path means the next draw keeps bitmap pixels
            // only where the path left coverage, scaled by its blurred alpha, so the crop shape
            // cuts the photo.
            circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        // With an empty path the paint has no transfer mode, so the whole image is copied
        // unmasked.
        canvas.drawBitmap(cropBitmap, 0, 0, circlePaint);
        // If skipUpdate is still true from an earlier call, the photo is not shown here and the
        // flag is just cleared.
        setEditBitmap(editBitmap);

        // One row scrolling horizontally, so thumbnails sit side by side.
        thumbnailList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        // Starts with the suit list; the suit button later swaps in an adapter with
        // SuitItemSelectListener, which behaves the same.
        thumbnailList.setAdapter(new ThumbnailAdapter(this, suitDrawables, new SuitItemClickListener()));

        // The photo layer is moved, scaled and rotated through imageMatrix by ImageTouchListener.
        selectPicView.setOnTouchListener(new ImageTouchListener());


        backButton = (ImageView) findViewById(R.id.back1);

        jacketSuitView.setOnTouchListener(new MultiTouchListener());
        // Select_Suit.selectedIndex must lie between 0 and 30, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        jacketSuitView.setImageResource(suitDrawables[Select_Suit.selectedIndex]);
        jacketSuitView.bringToFront();
        // Stays disabled until ModeCheckListener sees the suit radio checked.
        jacketSuitView.setEnabled(false);

        progressDialog = new Dialog(this, R.style.TransparentBackground);
        progressDialog.setContentView(R.layout.dialog);


        saveMode = 0;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        saveNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Finds the bounding box of all children: top and left start at the layout's
                // measured size and shrink to the smallest child offsets, while bottom and right
                // start at 0 and grow. Children at (0,50)-(720,1100) and (100,0)-(600,900) give
                // left 0, top 0, right 720, bottom 1100, so a 720x1100 bitmap.
                int top = canvasLayout.getMeasuredHeight();
                int left = canvasLayout.getMeasuredWidth();
                int bottom = 0;
                int right = 0;
                int cWidth = 0;
                int cHeight = 0;
                int count = canvasLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View subView = canvasLayout.getChildAt(i);
                    if (subView.getTop() < top) {
                        top = subView.getTop();
                    }
                    if (subView.getLeft() < left) {
                        left = subView.getLeft();
                    }
                    if (subView.getBottom() > bottom) {
                        bottom = subView.getBottom();
                    }
                    if (subView.getRight() > right) {
                        right = subView.getRight();
                    }
                }
                cWidth = right - left + 0;
                cHeight = bottom - top + 0;
                // Bitmap.createBitmap throws IllegalArgumentException when the box has zero width
                // or height, as with no children or only zero-size ones.
                savedBitmap = Bitmap.createBitmap(cWidth, cHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(savedBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                // Shifts drawing so the box's top-left corner lands at the bitmap origin; content
                // outside the box falls off the bitmap.
                canvas.translate(0 - left, 0 - top);
                canvasLayout.draw(canvas);
                if (saveMode == 0) {

                    // The interstitial appears only when loaded, when Start_Page.adCounter is not 2,
                    // and while YourApplication.adCounter has not passed adInterval. Otherwise
                    // Suit_Effect opens directly.
                    if (InterstitialHelper.interstitialAd.isLoaded() && Start_Page.adCounter != 2
                            && YourApplication.adCounter <= YourApplication.adInterval) {
                        InterstitialHelper.showInterstitial(Suit_Editor.this);
                        // In this branch no activity is started here; what happens after the ad is
                        // left to the listener.
                        InterstitialHelper.interstitialAd.setAdListener(new SuitEffectAdListener(Suit_Editor.this));
                    } else {
                        startActivity(new Intent(Suit_Editor.this, Suit_Effect.class));
                    }

                } else {
                    // Any non-zero saveMode skips the ad check entirely.
                    Intent intent = new Intent(Suit_Editor.this, Suit_Effect.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 loads a picked image into the background, and request 12 decodes a picked
        // image resized to the screen. Both read data.getData() whenever the result is RESULT_OK,
        // so data must not be null then.
        super.onActivityResult(requestCode, resultCode, data);
        Uri photoUri = null;
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    photoUri = data.getData();
                    // Removes any white tint set by choosing background position 0, so the loaded
                    // photo shows.
                    backgroundView.clearColorFilter();

                    ImageLoader imageLoader = ImageLoader.with(this);
                    new ImageRequest(imageLoader, photoUri, 0).into(backgroundView, null);
                }
                break;
            case 12:
                if (resultCode == RESULT_OK) {
                    photoUri = data.getData();
                    Bitmap overlay = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(overlay);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                        bitmap = DisplayUtils.resizeBitmap(bitmap, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                    } catch (IOException e) {
                        // A decoding failure is only printed; the suit radio below is still
                        // checked.
                        e.printStackTrace();
                    }
                    suitRadio.setChecked(true);

                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestWindowFeature has to come before setContentView, or Android throws when the
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_dailog);

            TextView txtmsg = (TextView) dialog.findViewById(R.id.txtmsg);
            txtmsg.setText("Do you want to Close?");
            Button btyes = (Button) dialog.findViewById(R.id.btyesss);
            Button btno = (Button) dialog.findViewById(R.id.btnooo);

            btyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the activity first, then dismisses the dialog so its window is not
                    // left attached.
                    finish();
                    dialog.dismiss();
                }
            });

            btno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.imageButton:
                if (!suitRadio.isChecked()) {
                    skipUpdate = false;
                    // Handed over through a static field rather than an Intent extra, and it must
                    // be set before the activity starts.
                    Erase_Photo.sourceBitmap = editBitmap;
                    Intent intent = new Intent(this, Erase_Photo.class);
                    startActivity(intent);
                } else {
                    if (jacketSuitView.getDrawable() != null) {
                        skipUpdate = false;
                        Erase_Photo.sourceBitmap = editBitmap;
                        Intent intent = new Intent(this, Erase_Photo.class);
                        startActivity(intent);

                    } else {
                        Toast.makeText(this, "Please select the picture.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.imageButton2:
                if (!suitRadio.isChecked()) {
                    // editBitmap is replaced by its mirrored copy, so each press toggles the
                    // photo's orientation.
                    editBitmap = mirror(editBitmap);
                    selectPicView.setImageBitmap(editBitmap);
                } else {
                    if (jacketSuitView.getDrawable() != null) {
                        // Assumes the drawable is a BitmapDrawable. The mirrored result is set
                        // back as a bitmap, so later flips mirror that copy again.
                        jacketSuitView.setImageBitmap(mirror(((BitmapDrawable) jacketSuitView.getDrawable()).getBitmap()));
                    } else {
                        Toast.makeText(this, "Please select the picture.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.imageButton3:
                // Both buttons only swap the thumbnail adapter; the listener decides whether a tap
                // changes the suit or the background.
                thumbnailList.setAdapter(new ThumbnailAdapter(this, suitDrawables, new SuitItemSelectListener()));
                break;
            case R.id.imageButton4:
                thumbnailList.setAdapter(new ThumbnailAdapter(this, backgroundDrawables, new BackgroundItemListener()));
                break;
        }
    }

    /**
     * preScale(-1, 1) flips horizontally, and createBitmap shifts the result back to start at x=0.
     * For a 100-pixel-wide source, the pixel at x=0 ends at x=99. The result always has the
     * source's size and is filtered.
     */
    public final Bitmap mirror(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1F, 1F);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return dst;
    }

    public class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == suitRadio.getId()) {
                jacketSuitView.setEnabled(true);
            } else {
                jacketSuitView.bringToFront();
                jacketSuitView.setEnabled(false);
            }

        }

    }

    /**
     * touchMode 0 is idle, 1 is a one-finger drag and 2 is a pinch. Each move rebuilds imageMatrix
     * from savedMatrix, captured at gesture start, so deltas don't pile up across move events.
     */
    public class ImageTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Re-points the static field at the touched view, which is the view this listener was
            // set on.
            selectPicView = (ImageView) v;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    touchPoints = null;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 0;
                    touchPoints = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A pinch only starts when the two fingers are more than 10 pixels apart;
                    // closer, the mode stays as it was, but finger positions and the start angle
                    // are still recorded.
                    startDistance = spacingBetweenFingers(Suit_Editor.this, event);
                    if (startDistance > 10f) {
                        savedMatrix.set(imageMatrix);
                        // The pinch scales about the midpoint of the first two fingers, fixed for
                        // the whole gesture.
                        pinchCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        touchMode = 2;
                    }
                    touchPoints = new float[4];
                    touchPoints[0] = event.getX(0);
                    touchPoints[1] = event.getX(1);
                    touchPoints[2] = event.getY(0);
                    touchPoints[3] = event.getY(1);
                    startAngle = angleBetweenFingers(Suit_Editor.this, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 1) {
                        imageMatrix.set(savedMatrix);
                        // Offset from the touch-down point: starting at (100,200) and moving to
                        // (130,180) moves the photo by (30,-20) from its saved position.
                        float translateX = event.getX() - startPoint.x;
                        float translateY = event.getY() - startPoint.y;
                        imageMatrix.postTranslate(translateX, translateY);
                    } else if (touchMode == 2) {
                        float scale = spacingBetweenFingers(Suit_Editor.this, event);
                        if (scale > 10f) {
                            imageMatrix.set(savedMatrix);
                            // Ratio to the starting spacing: 200 pixels at start and 300 now give
                            // a scale of 1.5 about pinchCenter.
                            scale = scale / startDistance;
                            imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                        }
                        // Rotation runs when touchPoints was recorded with two fingers down, or
                        // with three fingers. imageMatrix is reset to savedMatrix only in the
                        // scale branch above, so the angle counts from the gesture start only when
                        // that branch ran.
                        if ((touchPoints != null && event.getPointerCount() == 2) || event.getPointerCount() == 3) {
                            currentAngle = angleBetweenFingers(Suit_Editor.this, event);
                            float rotation = currentAngle - startAngle;
                            float[] values = new float[9];
                            imageMatrix.getValues(values);
                            float translateX = values[Matrix.MTRANS_X];
                            float translateY = values[Matrix.MTRANS_Y];
                            float scaleX = values[Matrix.MSCALE_X];
                            // Pivot is the translation plus half the view size times scaleX.
                            // getWidth() / 2 is integer division before the multiply, so a
                            // 301-pixel width gives 150 * scaleX.
                            float px = selectPicView.getWidth() / 2 * scaleX;
                            float py = selectPicView.getHeight() / 2 * scaleX;
                            imageMatrix.postRotate(rotation, translateX + px, translateY + py);
                        }
                    }
                    break;
            }
            // Applied after every event, including down and up. A fresh RGB_565 snapshot of the
            // view, which has no alpha channel, is drawn each time, and returning true keeps the
            // rest of the gesture coming here.
            selectPicView.setImageMatrix(imageMatrix);
            touchBitmap = Bitmap.createBitmap(selectPicView.getWidth(), selectPicView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(touchBitmap);
            selectPicView.draw(canvas);
            return true;
        }
    }

    public class SuitItemClickListener implements ThumbnailAdapter.OnItemClickListener {

        @Override
        public Void onItemClick(int position) {
            // Checking the suit radio fires ModeCheckListener, which enables the suit view before
            // the new suit is shown.
            suitRadio.setChecked(true);
            jacketSuitView.setImageResource(suitDrawables[position]);
            return null;
        }

    }

    public class SuitItemSelectListener implements ThumbnailAdapter.OnItemClickListener {

        @Override
        public Void onItemClick(int position) {

            // Same steps as SuitItemClickListener: switch to suit mode, then show the suit at the
            // tapped position.
            suitRadio.setChecked(true);
            jacketSuitView.setImageResource(suitDrawables[position]);
            return null;
        }

    }

    public class BackgroundItemListener implements ThumbnailAdapter.OnItemClickListener {

        @Override
        public Void onItemClick(int position) {
            // The first entry stands for a plain white background
            if (position == 0) {
                // setColorFilter(int) uses SRC_ATOP, so the current image's opaque pixels render
                // solid white while its resource stays unchanged.
                backgroundView.setColorFilter(Color.WHITE);
            } else {
                // Clears any earlier white tint so the chosen background shows in its own colours.
                backgroundView.clearColorFilter();
                backgroundView.setImageResource(backgroundDrawables[position]);
            }
            return null;
        }

    }


    /**
     * Holds the photo layer's transform across gestures; ImageTouchListener edits it and pushes it
     * to selectPicView.
     */
    public Matrix imageMatrix = new Matrix();
    public PointF pinchCenter = new PointF();
    public PointF startPoint = new PointF();

    /**
     * Gesture state shared by every ImageTouchListener event; 0 idle, 1 drag, 2 pinch.
     */
    public int touchMode = 0;
    /**
     * startDistance starts at 1 and is set on each second finger down; only the value from the
     * last pinch that passed the 10-pixel check is used for scaling.
     */
    public float startDistance = 1f, startAngle, currentAngle;
    public Bitmap touchBitmap;
    public Matrix savedMatrix = new Matrix();
    /**
     * Non-null from a second finger down until the next down or up event; only whether it is null
     * is read when deciding on rotation.
     */
    public float[] touchPoints = null;

    // Determine the space between the first two fingers
    public static float spacingBetweenFingers(Suit_Editor editor, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * atan2 of the vector from finger 1 to finger 0, in degrees from -180 to 180; dx 10 and dy 10
     * give 45.
     */
    public static float angleBetweenFingers(Suit_Editor editor, MotionEvent event) {
        float dy = event.getY(0) - event.getY(1);
        float dx = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
