/*
 * Shows the picture left in Suit_Editor.savedBitmap and lets the user put stickers, an overlay
 * image, colour adjustments, opacity and library filters on it before saving. Each tool button
 * shows one panel and hides the others. Each colour slider builds a new ColorMatrix from its own
 * progress and sets it as mainImage's colour filter, so the last slider moved replaces the others'
 * effect instead of combining with it. Sticker taps add EditController views to txtLayout, and the
 * editController field holds the one in edit. Filter taps go through onThumbnailClick to a
 * background FilterTask. Done writes saveLayout's drawing cache to a JPEG and moves on to
 * Done_Photo.
 */
package ixlarel.men.photosuit.editor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.imageprocessors.Filter;

import ixlarel.men.photosuit.editor.customView.HorizontalView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.StickerAdapter;
import unnamed.OverlayAdapter;
import unnamed.ScrollListener;
import unnamed.AdClosedListener;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.InterstitialHelper;
import unnamed.EditorHost;
import unnamed.ImageIds;
import unnamed.EditController;

/**
 * An activity that also acts as the EditorHost. The listeners and the inner classes below share
 * its public fields. editController links to the sticker now in edit, and viewList holds every
 * sticker added on this screen, in order.
 */
public class Suit_Effect extends BaseActivity implements EditorHost {
    static {
        // Runs once, when the class is first initialized, so the native library is loaded before
        // any FilterTask calls Filter.processFilter.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Indexed directly by the tapped position in the sticker list, so the 24 entries set the valid
     * range as 0 to 23. It is static because the anonymous sticker callback and StickerAdapter
     * both read the same array.
     */
    public static int[] stickerIds = {
            R.drawable.s1,
            R.drawable.s2,
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9,
            R.drawable.s10,
            R.drawable.s11,
            R.drawable.s12,
            R.drawable.s13,
            R.drawable.s14,
            R.drawable.s15,
            R.drawable.s16,
            R.drawable.s17,
            R.drawable.s18,
            R.drawable.s19,
            R.drawable.s20,
            R.drawable.s21,
            R.drawable.s22,
            R.drawable.s23,
            R.drawable.s24

    };
    /**
     * The parent that each new sticker view is added to. It is captured as part of saveLayout only
     * if the layout nests it there.
     */
    public RelativeLayout txtLayout;
    public ImageView back_btn, done_button, img_brightness, img_saturation, img_hue, img_contrast, img_opacity, img_overlay, overlay_image, mainImage;
    public RelativeLayout saveLayout;
    public SeekBar sb_brightness, sb_saturation, sb_contrast, sb_hue, image_seekbar, size_seekbar;
    public LinearLayout lout_brightness, lout_saturation, lout_contrast, lout_hue;
    /**
     * bitmap holds the incoming picture during onCreate. drawingBitmap holds the capture of
     * saveLayout taken when Done is pressed.
     */
    public Bitmap bitmap, drawingBitmap, scaledBitmap;
    /**
     * Null until the first sticker is tapped, which is why every setInEdit call on it outside the
     * sticker callback catches NullPointerException.
     */
    public EditController editController;
    public ImageView img_text, img_sticker, img_filter;
    /**
     * Sixteen entries, and the first is the "none" thumbnail. The overlay list is built from this
     * array, so its position 0 means no overlay and positions 1 to 15 line up with overlayIds.
     */
    public int[] filterThumbIds = {
            R.drawable.none,
            R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4,
            R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8,
            R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12,
            R.drawable.t13, R.drawable.t14, R.drawable.t15
    };
    /**
     * Fifteen overlay drawables, read as overlayIds[position - 1]. For example, list position 3
     * picks index 2, which is o_3.
     */
    public int[] overlayIds = {
            R.drawable.o_1, R.drawable.o_2, R.drawable.o_3, R.drawable.o_4, R.drawable.o_5,
            R.drawable.o_6, R.drawable.o_7, R.drawable.o_8, R.drawable.o_9, R.drawable.o_10,
            R.drawable.o_11, R.drawable.o_12, R.drawable.o_13, R.drawable.o_14, R.drawable.o_15
    };
    public HorizontalView overlayView;
    public RecyclerView stickerRecycler, thumbnailRecycler;
    public Dialog dialog;
    public LinearLayout seekbarLayout;
    /**
     * Only grows. Each sticker is appended when it is added, and nothing in the shown code removes
     * one.
     */
    public ArrayList<View> viewList;
    Matrix savedMatrix = new Matrix(), matrix = new Matrix();
    String TAG = getClass().getSimpleName();
    PointF mid = new PointF(), start = new PointF();
    /**
     * Set on the UI thread by onThumbnailClick and then read by FilterTask on its worker thread,
     * so it must be assigned before execute is called.
     */
    public Filter filter;
    /**
     * A new dialog is made on each filter tap. FilterTask.onPostExecute dismisses it on both the
     * success path and the failure path.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout rootRelative;

    /**
     * Limits f to the range [-f2, f2], assuming f2 is not negative. For example, clamp(250, 180)
     * gives 180, clamp(-250, 180) gives -180, and clamp(40, 100) gives 40.
     */
    public static float clamp(float f, float f2) {
        return Math.min(f2, Math.max(-f2, f));
    }

    @Override
    public void onBackPressed() {
        // Leaves without saving, just like back_btn. Nothing written on this screen is kept.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before the findViewById calls below, which return null until the layout is
        // inflated.
        setContentView(R.layout.suit_efffect);
        this.viewList = new ArrayList<>();
        this.mainImage = findViewById(R.id.MainImage);
        this.image_seekbar = findViewById(R.id.image_seekbar);
        this.size_seekbar = findViewById(R.id.size_seekbar);
        this.img_brightness = findViewById(R.id.img_brightness);
        this.img_saturation = findViewById(R.id.img_saturation);
        this.img_contrast = findViewById(R.id.img_contrast);
        this.img_hue = findViewById(R.id.img_hue);
        this.img_opacity = findViewById(R.id.img_opacity);
        this.img_overlay = findViewById(R.id.img_overlay);
        this.img_sticker = findViewById(R.id.img_sticker);
        this.img_text = findViewById(R.id.img_text);
        this.back_btn = findViewById(R.id.back_btn);
        this.overlay_image = findViewById(R.id.overlay);
        this.img_filter = findViewById(R.id.img_filter);
        this.done_button = findViewById(R.id.Done);
        this.saveLayout = findViewById(R.id.savelayout);
        this.seekbarLayout = findViewById(R.id.seekbarlayout);
        this.txtLayout = findViewById(R.id.txt);
        this.stickerRecycler = findViewById(R.id.rec_sticker_goggles);
        this.rootRelative = findViewById(R.id.rootRelative);
        this.sb_brightness = findViewById(R.id.sk_britness);
        this.sb_saturation = findViewById(R.id.sb_struation);
        this.sb_contrast = findViewById(R.id.sb_contrast);
        this.sb_hue = findViewById(R.id.sb_hue);
        this.lout_brightness = findViewById(R.id.lout_brightness);
        this.lout_saturation = findViewById(R.id.lout_saturation);
        this.lout_contrast = findViewById(R.id.lout_contrast);
        this.lout_hue = findViewById(R.id.lout_hue);
        this.overlayView = findViewById(R.id.rec_overlay);
        this.thumbnailRecycler = findViewById(R.id.thumbnails);
        // Read from a static field filled by the editor screen. If it is null, the image stays
        // empty and only a log line records it. onResume clears this field again right after
        // onCreate.
        this.bitmap = Suit_Editor.savedBitmap;
        // The sticker list is the panel shown when the screen first opens.
        this.stickerRecycler.setVisibility(View.VISIBLE);
        this.thumbnailRecycler.setVisibility(View.GONE);
        this.dialog = new Dialog(this, R.style.TransparentBackground);
        this.dialog.setContentView(R.layout.dialog);
        if (this.bitmap != null) {
            this.mainImage.setImageBitmap(this.bitmap);
        } else {
            Log.e("imagepath nulll", "--");
        }
        this.back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.finish();
            }
        });
        // Tapping the picture area takes the current sticker out of edit. The catch covers taps
        // made before any sticker exists.
        this.saveLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Suit_Effect.this.editController.setInEdit(false);
                } catch (NullPointerException unused) {
                }
            }
        });
        this.done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Edit mode is turned off before the layout is captured, so the capture shows the
                // non-edit state. editController is assigned only once a sticker is added, so the
                // catch covers the case where it is still null.
                try {
                    Suit_Effect.this.editController.setInEdit(false);
                } catch (NullPointerException unused) {
                }
                // getDrawingCache returns a bitmap only while caching is enabled, so caching is
                // switched on first. It is switched off only after compress has read the cache.
                Suit_Effect.this.saveLayout.setDrawingCacheEnabled(true);
                Suit_Effect.this.drawingBitmap = Suit_Effect.this.saveLayout.getDrawingCache();
                // The folder is named from the app_name string and sits under the external storage
                // root. mkdirs creates any missing parent folders.
                String file_url = Environment.getExternalStorageDirectory().toString();
                File file = new File(file_url + "/" + Suit_Effect.this.getResources().getString(R.string.app_name));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The current time in milliseconds keeps file names apart between saves. If a name
                // clashes anyway, the old file is deleted and replaced.
                File jpgFile = new File(file, "Men_Photo_Suit" + System.currentTimeMillis() + ".jpg");
                // The absolute path is stored in the static ImageIds.imagePath before the write is
                // attempted.
                ImageIds.imagePath = jpgFile.getAbsolutePath();
                Log.e("sssssssssss", jpgFile.getAbsolutePath());
                if (jpgFile.exists()) {
                    jpgFile.delete();
                }
                try {
                    jpgFile.createNewFile();
                    // try-with-resources closes the stream even when compress or flush throws.
                    // Quality 100 is the highest JPEG setting.
                    try (FileOutputStream fOut = new FileOutputStream(jpgFile)) {
                        Suit_Effect.this.drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                    }
                    Suit_Effect.this.saveLayout.setDrawingCacheEnabled(false);
                } catch (Exception e2) {
                    Log.e("hhhh5", e2.getMessage());
                    e2.printStackTrace();
                    // A failed write leaves no file behind and keeps this screen open.
                    jpgFile.delete();
                    Toast.makeText(Suit_Effect.this, "please try one more time", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new file is handed to the media scanner so that it is indexed. This step
                // runs only after a successful write.
                MediaScannerConnection.scanFile(Suit_Effect.this, new String[]{jpgFile.toString()}, new String[]{jpgFile.getName()}, null);
                // Show the interstitial when one is ready, otherwise go straight to the result screen
                if (InterstitialHelper.interstitialAd.isLoaded() && Start_Page.adCounter != 3 && YourApplication.adCounter <= YourApplication.adInterval) {
                    // The ad listener is attached right after the ad is shown, with this activity
                    // passed to AdClosedListener.
                    InterstitialHelper.showInterstitial(Suit_Effect.this);
                    InterstitialHelper.interstitialAd.setAdListener(new AdClosedListener(Suit_Effect.this));
                } else {
                    // Both Suit_Editor.activity and this activity are finished, so going back from
                    // Done_Photo returns to neither editing screen.
                    Suit_Effect.this.startActivity(new Intent(Suit_Effect.this, Done_Photo.class));
                    Suit_Editor.activity.finish();
                    Suit_Effect.this.finish();
                }
            }
        });
        // Opens the text screen. Text stickers made there reach this activity through the holder
        // set at the end of onCreate.
        this.img_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Suit_Effect.this.getApplicationContext(), My_TextActivity.class);

                Suit_Effect.this.startActivity(intent);
            }
        });
        // The adapter is fed filterThumbIds rather than overlayIds, which is why its positions are
        // shifted by one against overlayIds in the selection handler below.
        OverlayAdapter overlayAdapter = new OverlayAdapter(this, this.filterThumbIds);
        this.overlayView.setAdapter(overlayAdapter);
        this.overlayView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the "none" entry, so the overlay is removed. Any other position
                // shows overlayIds[position - 1].
                if (position == 0) {
                    Suit_Effect.this.overlay_image.setImageBitmap(null);
                } else {
                    Suit_Effect.this.overlay_image.setImageResource(Suit_Effect.this.overlayIds[position - 1]);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The adapter and the tap callback share the static stickerIds array, so list positions
        // and drawable indexes always match.
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIds);
        this.stickerRecycler.setAdapter(stickerAdapter);
        // The list scrolls sideways and is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);

        this.stickerRecycler.setLayoutManager(linearLayoutManager);

        // Added to the recycler's item touch listeners. ScrollListener reports a tap as
        // onItemClick with the adapter position.
        this.stickerRecycler.mOnItemTouchListeners.add(new ScrollListener(this, new ScrollListener.Callback() {
            // A tapped sticker goes on the picture in edit, and the one before leaves edit.
            public void onItemClick(View view, int position) {
                EditController sticker = new EditController(Suit_Effect.this);
                sticker.setImageResource(stickerIds[position]);
                Suit_Effect.this.txtLayout.addView(sticker);
                // Recorded in viewList in the order the stickers are added.
                Suit_Effect.this.viewList.add(sticker);
                // editController is null only before the first sticker, so the first tap skips
                // this step.
                if (Suit_Effect.this.editController != null) {
                    Suit_Effect.this.editController.setInEdit(false);
                }
                // The earlier sticker is taken out of edit before the field is overwritten.
                // Reversing these steps would leave the earlier sticker in edit with no reference
                // to it.
                Suit_Effect.this.editController = sticker;
                sticker.setInEdit(true);
            }
        }));
        // Each of the seven tool buttons from here on sets all eight panels: stickerRecycler,
        // thumbnailRecycler, overlayView, seekbarLayout and the four lout_ layouts. It makes one
        // panel visible and hides the rest, so a new panel needs a GONE line in every handler.
        this.img_sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.stickerRecycler.setVisibility(View.VISIBLE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_filter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.VISIBLE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.overlayView.setVisibility(View.VISIBLE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_brightness.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.VISIBLE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_saturation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.VISIBLE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_contrast.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.VISIBLE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        this.img_hue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.GONE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.VISIBLE);
            }
        });
        // The opacity tool shows seekbarLayout, the only panel that is not a list or one of the
        // four colour layouts.
        this.img_opacity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Suit_Effect.this.thumbnailRecycler.setVisibility(View.GONE);
                Suit_Effect.this.overlayView.setVisibility(View.GONE);
                Suit_Effect.this.stickerRecycler.setVisibility(View.GONE);
                Suit_Effect.this.seekbarLayout.setVisibility(View.VISIBLE);
                Suit_Effect.this.lout_brightness.setVisibility(View.GONE);
                Suit_Effect.this.lout_saturation.setVisibility(View.GONE);
                Suit_Effect.this.lout_contrast.setVisibility(View.GONE);
                Suit_Effect.this.lout_hue.setVisibility(View.GONE);
            }
        });
        // The start value is set before the listener is attached, so setting it does not call
        // onProgressChanged or change the image.
        this.sb_contrast.setProgress(0);
        this.sb_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageView imageView = Suit_Effect.this.mainImage;
                ColorMatrix colorMatrix = new ColorMatrix();
                // Scale every channel and shift it so that mid-grey stays in place
                float scale = progress + 1.0f;
                // Worked example: progress = 1 gives scale 2 and translate (-1 + 0.5) * 255 =
                // -127.5, so 127.5 maps to 2 * 127.5 - 127.5 = 127.5. progress = 0 gives scale 1
                // and translate 0, which is the identity. The contrast slider applies no clamp, so
                // larger values keep raising the scale.
                float translate = ((-0.5f * scale) + 0.5f) * 255.0f;
                colorMatrix.set(new float[]{
                        scale, 0.0f, 0.0f, 0.0f, translate,
                        0.0f, scale, 0.0f, 0.0f, translate,
                        0.0f, 0.0f, scale, 0.0f, translate,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
                // Replaces whatever colour filter the hue, saturation or brightness slider set
                // before.
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.sb_hue.setProgress(0);
        this.sb_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageView imageView = Suit_Effect.this.mainImage;
                ColorMatrix colorMatrix = new ColorMatrix();
                // The progress is limited to ±180 and turned into radians. For example, progress =
                // 90 gives 90 / 180 * π ≈ 1.571, a quarter turn of hue.
                float angle = Suit_Effect.clamp(progress, 180.0f) / 180.0f * (float) Math.PI;
                // At an angle of zero, colorMatrix stays the identity, so the filter set below
                // clears any earlier colour change.
                if (angle != 0.0f) {
                    // Rotate the hue around the luminance axis
                    float cosVal = (float) Math.cos(angle);
                    float sinVal = (float) Math.sin(angle);
                    float[] mat = new float[25];
                    // The rows mix the channels using the luminance weights 0.213, 0.715 and
                    // 0.072. At angle 0 (cos 1, sin 0), mat[0] = 0.787 + 0.213 = 1 and mat[1] =
                    // -0.715 + 0.715 = 0, so the rows reduce to the identity.
                    mat[0] = sinVal * -0.213f + (0.787f * cosVal + 0.213f);
                    float greenBase = cosVal * -0.715f + 0.715f;
                    mat[1] = -0.715f * sinVal + greenBase;
                    float blueBase = -0.072f * cosVal + 0.072f;
                    mat[2] = sinVal * 0.928f + blueBase;
                    mat[3] = 0.0f;
                    mat[4] = 0.0f;
                    float redBase = -0.213f * cosVal + 0.213f;
                    mat[5] = 0.143f * sinVal + redBase;
                    mat[6] = 0.14f * sinVal + (0.28500003f * cosVal + 0.715f);
                    mat[7] = -0.283f * sinVal + blueBase;
                    mat[8] = 0.0f;
                    mat[9] = 0.0f;
                    mat[10] = -0.787f * sinVal + redBase;
                    mat[11] = 0.715f * sinVal + greenBase;
                    mat[12] = sinVal * 0.072f + (cosVal * 0.928f + 0.072f);
                    mat[13] = 0.0f;
                    mat[14] = 0.0f;
                    mat[15] = 0.0f;
                    mat[16] = 0.0f;
                    mat[17] = 0.0f;
                    mat[18] = 1.0f;
                    mat[19] = 0.0f;
                    mat[20] = 0.0f;
                    mat[21] = 0.0f;
                    mat[22] = 0.0f;
                    mat[23] = 0.0f;
                    mat[24] = 1.0f;
                    colorMatrix.postConcat(new ColorMatrix(mat));
                }
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.sb_saturation.setProgress(0);
        this.sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageView imageView = Suit_Effect.this.mainImage;
                ColorMatrix colorMatrix = new ColorMatrix();
                // The progress is limited to ±100. At 0 the identity matrix is kept, which clears
                // any earlier colour filter.
                float clamp = Suit_Effect.clamp(progress, 100.0f);
                if (clamp != 0.0f) {
                    // Positive values are boosted three times as strongly as negative ones
                    float saturation = (clamp > 0.0f ? clamp * 3.0f : clamp) / 100.0f + 1.0f;
                    // Worked values: progress 50 gives 150 / 100 + 1 = 2.5. Progress -100 gives
                    // saturation 0 and inverse 1, so every row becomes 0.3086, 0.6094, 0.082 and
                    // each output channel is the same weighted sum, which is greyscale.
                    float[] mat = new float[25];
                    float inverse = 1.0f - saturation;
                    float f = 0.3086f * inverse;
                    mat[0] = f + saturation;
                    float f2 = 0.6094f * inverse;
                    mat[1] = f2;
                    float f3 = inverse * 0.082f;
                    mat[2] = f3;
                    mat[3] = 0.0f;
                    mat[4] = 0.0f;
                    mat[5] = f;
                    mat[6] = f2 + saturation;
                    mat[7] = f3;
                    mat[8] = 0.0f;
                    mat[9] = 0.0f;
                    mat[10] = f;
                    mat[11] = f2;
                    mat[12] = f3 + saturation;
                    mat[13] = 0.0f;
                    mat[14] = 0.0f;
                    mat[15] = 0.0f;
                    mat[16] = 0.0f;
                    mat[17] = 0.0f;
                    mat[18] = 1.0f;
                    mat[19] = 0.0f;
                    mat[20] = 0.0f;
                    mat[21] = 0.0f;
                    mat[22] = 0.0f;
                    mat[23] = 0.0f;
                    mat[24] = 1.0f;
                    colorMatrix.postConcat(new ColorMatrix(mat));
                }
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.sb_brightness.setProgress(0);
        this.sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageView imageView = Suit_Effect.this.mainImage;
                ColorMatrix colorMatrix = new ColorMatrix();
                float clamp = Suit_Effect.clamp(progress, 100.0f);
                if (clamp != 0.0f) {
                    // The clamped value is added to each colour channel on the 0–255 scale. For
                    // example, progress = 40 lifts every channel by 40. ColorMatrix is 4 rows of 5,
                    // so only the first 20 entries of this array are used.
                    float[] mat = {
                            1.0f, 0.0f, 0.0f, 0.0f, clamp,
                            0.0f, 1.0f, 0.0f, 0.0f, clamp,
                            0.0f, 0.0f, 1.0f, 0.0f, clamp,
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                            0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
                    colorMatrix.postConcat(new ColorMatrix(mat));
                }
                // When clamp is 0, this sets an identity filter, removing the colour effect of
                // whichever slider was moved before.
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Set before the listener is attached, so this start value does not call
        // onProgressChanged.
        this.image_seekbar.setProgress(125);
        this.image_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 (transparent) to 255 (opaque). For example,
                // progress 128 gives roughly half opacity.
                Suit_Effect.this.mainImage.setAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.size_seekbar.setProgress(125);
        // Works the same way as image_seekbar, but it changes the alpha of overlay_image instead
        // of the main picture.
        this.size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Suit_Effect.this.overlay_image.setAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // findViewById returns null when the layout lacks the MainImage id. In that case the
        // thumbnail list is left unset and ImageLoader is not started.
        if (this.mainImage == null) {
            Toast.makeText(this, "select Image First", Toast.LENGTH_SHORT).show();
        } else {
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Together with the anchor reset and requestLayout below, these fields do what
            // LinearLayoutManager.scrollToPosition(0) does, so the first layout starts at item 0
            // with no offset.
            linearLayoutManager2.mPendingScrollPosition = 0;
            linearLayoutManager2.mPendingScrollPositionOffset = Integer.MIN_VALUE;
            LinearLayoutManager.SavedState pendingState = linearLayoutManager2.mPendingSavedState;
            if (pendingState != null) {
                pendingState.mAnchorPosition = -1;
            }
            linearLayoutManager2.requestLayout();
            this.thumbnailRecycler.setLayoutManager(linearLayoutManager2);
            // Tells the recycler that its own size does not depend on the adapter's contents, so
            // content changes need not resize it.
            this.thumbnailRecycler.setHasFixedSize(true);
            // new Handler() binds to the main thread's looper, so ImageLoader runs after onCreate
            // returns. It gets both this activity and the application.
            new Handler().post(new ImageLoader(this, getApplication()));
        }

        // The holder is replaced each time this activity is created, so My_TextActivity's text
        // stickers go to the latest effects screen.
        My_TextActivity.surfaceEffect = new EffectHolderImpl();
    }

    /**
     * An inner class, so getSuitEffect returns the enclosing activity instance that was live when
     * this holder was created.
     */
    public class EffectHolderImpl implements My_TextActivity.EffectHolder {
        public Suit_Effect getSuitEffect() {
            return Suit_Effect.this;
        }

        // Touching a text sticker takes the image sticker in edit out of it.
        public void setEffectInEdit(boolean inEdit) {
            // The catch covers the case where no image sticker has been added yet and
            // editController is still null.
            try {
                Suit_Effect.this.editController.setInEdit(inEdit);
            } catch (NullPointerException unused) {
            }
        }
    }

    /**
     * A filter thumbnail's tap: the picture is filtered in the background behind the progress
     * dialog.
     */
    @Override
    public void onThumbnailClick(Filter filter) {
        // Stored in a field because FilterTask takes no parameters and reads the chosen filter
        // from here.
        this.filter = filter;
        // Shown before the task starts, so the user cannot pick another filter until the dialog is
        // dismissed.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.show();
        new FilterTask().execute();
    }

    @Override
    public void onResume() {
        // Runs after every onCreate as well as on each return to this screen. The shown code reads
        // this field only during onCreate, and FilterTask uses Suit_Editor.savedBitmap instead.
        this.bitmap = null;
        super.onResume();
    }

    /**
     * doInBackground runs on a worker thread and leaves its result in filteredBitmap.
     * onPostExecute then reads it on the UI thread, so the field is the only channel between the
     * two.
     */
    public class FilterTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null when filtering fails, which onPostExecute takes as the failure case.
         */
        public Bitmap filteredBitmap;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... voidArr) {
            if (Suit_Effect.this.mainImage == null) {
                Toast.makeText(Suit_Effect.this, "select image first", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Filter filter = Suit_Effect.this.filter;
                    // Each run starts from Suit_Editor.savedBitmap, not from what mainImage now
                    // shows. createScaledBitmap is called with the bitmap's own width and height,
                    // so the size stays the same.
                    Bitmap bitmap = Suit_Editor.savedBitmap;
                    this.filteredBitmap = filter.processFilter(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), Suit_Editor.savedBitmap.getHeight(), false));
                } catch (NullPointerException e) {
                    Log.e("exception", "------" + e);
                }
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // The dialog is dismissed on both paths. On success the filtered result replaces the
            // picture, but any colour filter already set on mainImage is kept.
            if (this.filteredBitmap != null) {
                Suit_Effect.this.progressDialog.dismiss();
                Suit_Effect.this.mainImage.setImageBitmap(this.filteredBitmap);
                return;
            }
            Suit_Effect.this.progressDialog.dismiss();
            Toast.makeText(Suit_Effect.this, "please try one more time", Toast.LENGTH_SHORT).show();
        }
    }
}
