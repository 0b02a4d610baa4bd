/*
 * Builds a styled text preview and turns it into a movable image on another screen. The Fonts,
 * Shader, Color and Format buttons each show one of four panels and hide the other three. Each
 * panel's listeners change textPreview directly: typeface, paint shader, text color, size, letter
 * spacing and shadow layer. The shadow settings live in shadowColor, shadowradius, shadowdx and
 * shadowdy, so any control that changes one of them reapplies the whole shadow using the other
 * three. On save, the preview is drawn into a bitmap and added to a layout reached through the
 * static surfaceEffect, which must already hold a Suit_Effect.EffectHolderImpl.
 */
package ixlarel.men.photosuit.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import java.util.Random;

import unnamed.ColorAdapter;
import unnamed.ColorChangeListener;
import unnamed.ColorDialogOkListener;
import unnamed.ColorPickerBuilder;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerOkClickListener;
import unnamed.ImageAdapter;
import unnamed.ImageIds;
import unnamed.PatternFactory;
import unnamed.PatternFamily;
import unnamed.StickerController;
import unnamed.TouchMoveListener;

public class My_TextActivity extends Activity {

    /**
     * Set to this activity in onCreate; used by the shadow color picker builder and to look up the
     * input method service.
     */
    public Context appContext;
    /**
     * Replaced whenever the shader image set changes, so its positions always index the ImageIds
     * array that shaderType names.
     */
    public ImageAdapter imageAdapter;              // dùng cho phần shader (mặc định/gradient/pattern)
    public GridView colorGrid;                     // grid màu

    public LetterSpacingTextView textPreview;      // view hiển thị preview text

    public LinearLayout layoutColorPicker;         // chứa shadow color

    public TextView gradientButton;
    public TextView patternButton;
    public TextView btnPatternText;
    public ImageView btnSave;
    public LinearLayout shaderlayout;
    public GridView shaderGallery;
    public SeekBar letter;

    // Shader
    public int shaderType = 0;                     // 0: default, 1: gradient, 2: pattern
    /**
     * Holds the most recently decoded shader image; each gallery click overwrites it with a new
     * decode.
     */
    public Bitmap loadedShaderBitmap;

    // Shadow
    public SeekBar shadowBlur,shadowXset,shadowYset;

    public GridView fontsList;
    public SeekBar sb_size;
    /**
     * The shadow color starts as white and changes only when the shadow color dialog's OK button
     * is pressed.
     */
    public int shadowColor = Color.WHITE;          // màu bóng mặc định là trắng
    /**
     * Holds the blur radius for every setShadowLayer call; the blur seek bar overwrites it with
     * its raw progress.
     */
    public int shadowradius = 5;                   // bóng mặc định
    /**
     * Both offsets start at 0 and are passed to setShadowLayer as pixel offsets, so the shadow
     * sits directly under the text until the X or Y bar moves.
     */
    public int shadowdx,shadowdy;
    public EditText txtcontent;
    public TextView btnFonts, btnShader, btnColor;
    /**
     * Static so whichever screen opens this activity can set it first; SaveClickListener casts it
     * to Suit_Effect.EffectHolderImpl.
     */
    public static EffectHolder surfaceEffect;
    // Formatting
    public InputMethodManager inputMethodManager;
    public LinearLayout layoutFormat;
    public TextView btnFormat;

    // Colors
    public int[] colorArray = new int[]{
            Color.parseColor("#FF5D00"), Color.parseColor("#F5206A"),
            Color.parseColor("#00E5FF"), Color.parseColor("#483CFA"),
            Color.parseColor("#01958C"), Color.parseColor("#1313CF"),
            Color.parseColor("#29FF7D"), Color.parseColor("#85E6DA")
    };

    // Font asset files
    public final String[] fontFiles = new String[]{
            "a.ttf", "b.ttf", "c.ttf", "d.TTF",
            "e.TTF", "g.TTF", "h.TTF", "i.TTF",
            "j.TTF", "k.TTF", "l.TTF", "m.TTF",
            "n.OTF", "o.TTF"
    };
    // Ảnh nền cho grid màu
    public final int[] colorImages = new int[]{
            R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4,
            R.drawable.color5, R.drawable.color6, R.drawable.color7, R.drawable.color8,
            R.drawable.color_picker
    };

    // Item click: chọn font
    public class FontItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Maps the grid position to the same asset file that fontFiles holds at that index
         * (position 12, for example, loads n.OTF). A position outside 0 to 13 leaves the typeface
         * unchanged, and every click builds a new Typeface from assets.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0)      { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "a.ttf")); }
            else if (position == 1) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "b.ttf")); }
            else if (position == 2) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "c.ttf")); }
            else if (position == 3) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "d.TTF")); }
            else if (position == 4) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "e.TTF")); }
            else if (position == 5) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "g.TTF")); }
            else if (position == 6) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "h.TTF")); }
            else if (position == 7) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "i.TTF")); }
            else if (position == 8) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "j.TTF")); }
            else if (position == 9) { textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "k.TTF")); }
            else if (position == 10){ textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "l.TTF")); }
            else if (position == 11){ textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "m.TTF")); }
            else if (position == 12){ textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "n.OTF")); }
            else if (position == 13){ textPreview.setTypeface(Typeface.createFromAsset(getAssets(), "o.TTF")); }
        }
    }

    // Adapter cho danh sách font (dùng layout spinner1 làm item)
    public class FontAdapter extends BaseAdapter {
        /**
         * The context whose assets supply the typeface for each row.
         */
        public Context context;
        /**
         * The asset file names; their count sets the row count, and each name selects that row's
         * typeface.
         */
        public String[] fontNames;

        public FontAdapter(Context context, String[] fontNames) {
            this.context = context;
            this.fontNames = fontNames;
        }

        /**
         * One grid cell per font file, so the grid has 14 cells for the current fontFiles array.
         */
        @Override public int getCount() { return fontNames.length; }
        /**
         * Returns null for every position; the click listener works from the position alone.
         */
        @Override public Object getItem(int position) { return null; }
        @Override public long getItemId(int position) { return position; }

        /**
         * A new row is inflated on every call instead of reusing convertView, which is why the
         * view-holder lint warning is suppressed.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.spinner1, parent, false);
            TextView txt = (TextView) row.findViewById(R.id.textViewFont);

            txt.setText(fontNames[position]);
            // Each row renders in its own font, so the grid works as a visual font chooser.
            txt.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));

            // This replaces the file name set above, so every cell shows the same word "Text" and
            // only the typeface differs between cells.
            txt.setText("Text");

            return row;
        }
    }

    /**
     * Declares no members; SaveClickListener casts surfaceEffect to a concrete implementation
     * before using it.
     */
    public interface EffectHolder {
    }

    /**
     * Looks up all the views, attaches adapters and listeners, and starts with the default shader
     * set (shaderType 0) in the shader gallery.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtext_dialogbox);

        appContext = this;

        // Ánh xạ view
        txtcontent=(EditText) findViewById(R.id.txtContent);
        textPreview = (LetterSpacingTextView) findViewById(R.id.txtPreview);
        fontsList = (GridView) findViewById(R.id.lstFonts1);
        shaderlayout = (LinearLayout) findViewById(R.id.shader_layout);
        colorGrid = (GridView) findViewById(R.id.gridview_color);

        btnFonts = (TextView) findViewById(R.id.btnFonts);
        btnShader = (TextView) findViewById(R.id.btnShader);
        btnColor = (TextView) findViewById(R.id.btnColor);

        layoutColorPicker = (LinearLayout) findViewById(R.id.shadowcolor);        // màu bóng
        gradientButton = (TextView) findViewById(R.id.candy);                     // nút candy
        patternButton = (TextView) findViewById(R.id.metal);                      // nút metal
        btnPatternText = (TextView) findViewById(R.id.text);                      // nút text-pattern
        btnSave = (ImageView) findViewById(R.id.btnSave);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout123456);
        ImageView textBack = (ImageView) findViewById(R.id.backtext);
        shaderGallery = (GridView) findViewById(R.id.gridview_shader);            // grid shader
        letter = (SeekBar) findViewById(R.id.seekbar1);                           // seekbar letter spacing
        sb_size= (SeekBar) findViewById(R.id.sb_size);                            // cỡ chữ
        shadowBlur = (SeekBar) findViewById(R.id.shadowblur);                     // radius bóng
        shadowXset = (SeekBar) findViewById(R.id.shadowx);
        shadowYset = (SeekBar) findViewById(R.id.shadowy);
        inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        btnFormat=(TextView)findViewById(R.id.btnFormat);
        layoutFormat=(LinearLayout) findViewById(R.id.format);
        // Runs before the size listener is attached further down, so it moves the bar without
        // resizing the preview; the size changes only once the user drags the bar.
        sb_size.setProgress(20);

        // Khởi tạo adapter cho grid màu
        ColorAdapter colorAdapter = new ColorAdapter(getApplicationContext(), colorImages);
        // The color grid shows nine images: eight swatches whose order matches colorArray, then a
        // picker entry at position 8.
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new ColorItemClickListener());

        // Font list
        FontAdapter fontAdapter = new FontAdapter(this, fontFiles);
        fontsList.setAdapter(fontAdapter);
        fontsList.setOnItemClickListener(new FontItemClickListener());

        // Mặc định: shader = gallery ảnh default
        final int[] shaderImages = ImageIds.defaultIds; // ảnh shader mặc định
        // The default image set matches shaderType's initial value of 0, so gallery clicks index
        // defaultIds until Metal or the pattern button is pressed.
        imageAdapter = new ImageAdapter(this.getApplicationContext(), shaderImages);
        shaderGallery.setAdapter(imageAdapter);

        // Every edit in the input field is copied into the preview.
        txtcontent.addTextChangedListener(new TextChangeWatcher());
        txtcontent.setOnFocusChangeListener(new FocusChangeListener());
        fontsList.setOnItemClickListener(new FontItemClickListener());

        // Tabs
        btnFonts.setOnClickListener(new FontsClickListener());
        btnShader.setOnClickListener(new ShaderClickListener());
        btnColor.setOnClickListener(new ColorClickListener());

        // Shader quick switches
        gradientButton.setOnClickListener(new CandyClickListener());
        patternButton.setOnClickListener(new MetalClickListener());
        // The back arrow behaves like the system back button and leaves without saving.
        textBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the format controls (size, spacing and shadow) and hides the other three panels.
        btnFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                layoutFormat.setVisibility(View.VISIBLE);
                fontsList.setVisibility(View.GONE);
                shaderlayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);

            }
        });

        // Opens a color picker for the shadow only; the text color is chosen through the color
        // grid instead.
        layoutColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerBuilder builder = new ColorPickerBuilder(appContext);
                // The title is written straight into the dialog builder's alert parameters instead
                // of through a setter.
                builder.dialogBuilder.params.mTitle = "Choose color"; // 🔹 set tiêu đề

                // The picker opens on the current shadow color, so reopening it starts from the
                // last accepted choice.
                builder.initialColors[0] = shadowColor; // màu ban đầu
                builder.pickerView.setRenderer(PatternFactory.createRenderer(PatternFamily.PatternStyle.FLOWER));
                builder.pickerView.setDensity(12);
                // Live color changes are ignored; the shadow changes only when OK is pressed.
                builder.pickerView.colorChangedListeners.add(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                    }
                });
                ColorDialogOkListener okListener = new ColorDialogOkListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // 🔹 Bấm OK -> áp dụng màu
                        shadowColor = selectedColor;
                        // The new color is stored first, so later seek bar moves keep using it,
                        // and the shadow is then redrawn with the current radius and offsets.
                        textPreview.setShadowLayer(shadowradius, shadowdx, shadowdy, selectedColor);
                    }
                };
                ColorPickerOkClickListener okClickListener = new ColorPickerOkClickListener(builder, okListener);
                AlertController.AlertParams params = builder.dialogBuilder.params;
                params.mPositiveButtonText = "ok";
                params.mPositiveButtonListener = okClickListener;
                params.mNegativeButtonText = "cancel";
                // Cancel only closes the dialog, and shadowColor keeps its previous value.
                params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                builder.build().show();
            }
        });

        // Seekbars
        letter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress value is passed to LetterSpacingTextView with no scaling.
                textPreview.setLetterSpacing(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        sb_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The 10 offset keeps text visible when the bar is at 0: progress 0 gives 10sp and
                // progress 20 gives 30sp, because setTextSize(float) uses scaled pixels.
                textPreview.setTextSize(progress+10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        shadowBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored so the color dialog and the offset bars reuse it; a progress of 0 gives
                // radius 0, and Paint then draws no shadow at all.
                shadowradius = progress;
                textPreview.setShadowLayer(progress, shadowdx, shadowdy, shadowColor);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        shadowXset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored before the shadow is applied so the Y bar and the color dialog keep this
                // horizontal offset.
                shadowdx=progress;
                textPreview.setShadowLayer(shadowradius, progress,shadowdy, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        shadowYset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored so the other shadow controls keep this vertical offset when they reapply
                // the shadow.
                shadowdy=progress;
                textPreview.setShadowLayer(shadowradius, shadowdx,progress, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Pattern cho text
        btnPatternText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shaderType must change together with the adapter, because gallery clicks index
                // the array that shaderType names.
                shaderType = 2;
                final int[] shaderImages1 = ImageIds.patternIds;
                imageAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), shaderImages1);
                shaderGallery.setAdapter(imageAdapter);
            }
        });

        shaderGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The position is valid for the chosen array because the gallery adapter was built
                // from that same array when shaderType was set.
                if (shaderType == 0) {
                    loadedShaderBitmap = BitmapFactory.decodeResource(getResources(), ImageIds.defaultIds[position]);
                } else if (shaderType == 1) {
                    loadedShaderBitmap = BitmapFactory.decodeResource(getResources(), ImageIds.gradientIds[position]);
                } else if (shaderType == 2) {
                    loadedShaderBitmap = BitmapFactory.decodeResource(getResources(), ImageIds.patternIds[position]);
                }
                // MIRROR tiling reflects the image at its edges, so text larger than the image is
                // still filled without hard seams.
                BitmapShader bitmapShader = new BitmapShader(
                        loadedShaderBitmap,
                        Shader.TileMode.MIRROR,
                        Shader.TileMode.MIRROR
                );
                // A shader on the paint overrides the text color when glyphs are drawn; because
                // the paint is changed directly, invalidate is needed to redraw.
                textPreview.getPaint().setShader(bitmapShader);
                textPreview.invalidate();
            }
        });

        // Lưu preview text → tạo ImageView động thêm vào màn hình Suit_Effect
        btnSave.setOnClickListener(new SaveClickListener());
    }

    // ================= Listeners/Adapters nội bộ =================

    public class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The keyboard is hidden as soon as the input field loses focus.
            if (!hasFocus) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // TextWatcher: mỗi lần gõ thì update preview
    public class TextChangeWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself instead of s, so the preview always holds the field's full
            // current text.
            textPreview.setText(txtcontent.getText().toString());
        }
    }

    // Chọn màu từ grid hoặc mở ColorPickerDialog
    public class ColorItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 8 is the last image in colorImages, the color picker entry; positions 0 to
            // 7 index colorArray directly.
            if (position == 8) {
                // mở dialog chọn màu nâng cao
                new ColorPickerDialog(
                        My_TextActivity.this,
                        Color.GREEN, // green default
                        true,
                        new ColorPickerDialog.ColorPickerListener() {
                            @Override
                            public void onColorSelected(ColorPickerDialog dialog, int color) {
                                // The shader is cleared first because a paint shader would
                                // otherwise keep covering the new solid color.
                                textPreview.getPaint().setShader(null);
                                textPreview.setTextColor(color);
                            }
                            @Override
                            public void onCancel(ColorPickerDialog dialog) { }
                        }
                ).alertDialog.show();
            } else {
                // chọn màu nhanh
                textPreview.getPaint().setShader(null);
                // A quick color also clears any shader, so choosing a swatch always replaces a
                // gradient or pattern fill.
                textPreview.setTextColor(colorArray[position]);
            }
        }
    }

    // Hiện layout Fonts
    public class FontsClickListener implements View.OnClickListener {
        /**
         * Shows only the font grid and hides the shader, color and format panels.
         */
        @Override
        public void onClick(View v) {
            fontsList.setVisibility(View.VISIBLE);
            shaderlayout.setVisibility(View.GONE);
            colorGrid.setVisibility(View.GONE);
            layoutFormat.setVisibility(View.GONE);
        }
    }

    // Hiện layout Shader (gallery)
    public class ShaderClickListener implements View.OnClickListener {
        /**
         * Shows only the shader panel, which holds the set buttons and the shader gallery.
         */
        @Override
        public void onClick(View v) {
            fontsList.setVisibility(View.GONE);
            shaderlayout.setVisibility(View.VISIBLE);
            colorGrid.setVisibility(View.GONE);
            layoutFormat.setVisibility(View.GONE);
        }
    }

    // Hiện layout Color
    public class ColorClickListener implements View.OnClickListener {
        /**
         * Shows only the color grid.
         */
        @Override
        public void onClick(View v) {
            fontsList.setVisibility(View.GONE);
            shaderlayout.setVisibility(View.GONE);
            colorGrid.setVisibility(View.VISIBLE);
            layoutFormat.setVisibility(View.GONE);
        }
    }

    // Nút Candy → shader default
    public class CandyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Candy switches to the default image set; shaderType 0 keeps gallery clicks reading
            // defaultIds.
            shaderType = 0;
            final int[] shaderImages1 = ImageIds.defaultIds;
            imageAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), shaderImages1);
            shaderGallery.setAdapter(imageAdapter);
        }
    }

    // Nút Metal → shader gradient
    public class MetalClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Metal switches to the gradient image set; shaderType 1 keeps gallery clicks reading
            // gradientIds.
            shaderType = 1;
            final int[] shaderImages1 = ImageIds.gradientIds;
            imageAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), shaderImages1);
            shaderGallery.setAdapter(imageAdapter);
        }
    }

    // Lưu text preview thành ImageView, add vào layout của Suit_Effect + setup StickerController
    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Empty or whitespace-only text produces no image, but the activity still finishes
            // below.
            if (textPreview.getText() != null && textPreview.getText().toString().trim().length() > 0) {
                // The bitmap takes the preview's laid-out size; createBitmap throws if the width
                // or height is 0, so the view must have been measured.
                Bitmap bm = Bitmap.createBitmap(
                        textPreview.getWidth(),
                        textPreview.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(bm);
                // Drawing the view itself captures the current typeface, shader, color and shadow
                // in the bitmap.
                textPreview.draw(canvas);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);

                ImageView iv = new ImageView(My_TextActivity.this);
                iv.setImageBitmap(bm);
                // tạo id ngẫu nhiên cho view
                int max = 1000;
                int min = 100;
                Random rand = new Random();
                // nextInt(901) plus 100 gives an id from 100 to 1000 inclusive.
                int viewId = rand.nextInt((max - min) + 1) + min;
                iv.setId(viewId);

                // The cast requires surfaceEffect to have been set to a
                // Suit_Effect.EffectHolderImpl before saving.
                Suit_Effect.EffectHolderImpl holder = (Suit_Effect.EffectHolderImpl) surfaceEffect;

                // tạo id ngẫu nhiên khác cho view
                int min1 = 10000;
                int max1 = 200000;
                Random rand1 = new Random();
                // nextInt(190001) plus 10000 gives an id from 10000 to 200000 inclusive, and it
                // replaces the id set above.
                iv.setId(rand1.nextInt((max1 - min1) + 1) + min1);

                // The new image is added to the host screen's text layout, and the
                // StickerController built from the same holder then handles its touch moves.
                holder.getSuitEffect().txtLayout.addView(iv);
                // Xử lý touch move
                iv.setOnTouchListener(new TouchMoveListener(new StickerController(holder)));
            }

            // Runs whether or not an image was added, returning to the screen that opened this
            // one.
            finish();
        }
    }
}
