/*
 * Builds a styled text sticker. The user types into an edit field, and each edit is copied into a
 * preview view whose font, fill color or bitmap shader, size, letter spacing and shadow are set by
 * grids, seek bars and color dialogs. onCreate looks up the views and wires every listener, and
 * the tab buttons choose which one of the font grid, shader panel, color grid or format panel is
 * visible. Shadow settings live in shared fields because setShadowLayer takes blur, offsets and
 * color together. Saving renders the preview into a bitmap held by a new touchable ImageView.
 */
package ixlarel.men.photosuit.editor.Addtext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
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

import ixlarel.men.photosuit.editor.LetterSpacingTextView;
import ixlarel.men.photosuit.editor.R;

import java.util.Random;

import unnamed.ColorAdapter;
import unnamed.ColorChangeListener;
import unnamed.ColorDialogOkListener;
import unnamed.ColorPickerBuilder;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerOkClickListener;
import unnamed.DialogBuilder;
import unnamed.PatternFactory;
import unnamed.PatternFamily;
import unnamed.PatternRenderer;
import unnamed.ImageAdapter;
import unnamed.ImageIds;
import unnamed.StickerTouchListener;

/**
 * The fields are public and read directly by the inner listener classes below. Those listeners run
 * on the UI thread after onCreate has filled the view fields, so they can rely on them being set.
 */
public class My_TextActivity extends Activity {

    /**
     * Never changed, so it is always 0.
     */
    public static final int stickerIndex = 0;

    /**
     * Blur radius passed to every setShadowLayer call until the blur bar reports progress.
     * onCreate does not move the bar to match this starting value.
     */
    public int shadowBlur = 5;
    public int shadowColor = Color.WHITE; // Default Color
    /**
     * Shadow offsets stay 0 until their bars move. Each offset is the bar's raw progress, so
     * progress 7 shifts the shadow by 7 pixels.
     */
    public int shadowX;
    public int shadowY;
    public SeekBar shadowXBar;
    public SeekBar shadowYBar;
    public SeekBar shadowBlurBar;
    public ImageView saveButton;
    public Context context;

    // UI Components
    public EditText textInput;
    public LetterSpacingTextView previewText;

    public GridView fontGrid;
    public LinearLayout shaderLayout;
    public GridView colorGrid;
    public TextView fontsButton;
    public TextView shaderButton;
    public TextView colorButton;
    public LinearLayout shadowColorLayout;
    public TextView candyButton;
    public TextView metalButton;
    public TextView textButton;
    public GridView shaderGrid;
    public LinearLayout formatLayout;

    public SeekBar letterSpacingBar;
    public SeekBar textSizeBar;
    public InputMethodManager inputMethodManager;


    /**
     * Indexed by color-grid position. colorResources has nine swatches and the ninth opens the
     * picker, so positions 0 to 7 land here. The eight swatch drawables must stay in the same
     * order as these entries. For example, tapping position 2 applies "#FFC300".
     */
    public int[] textColors = {
            Color.parseColor("#7EFF00"),
            Color.parseColor("#2086F5"),
            Color.parseColor("#FFC300"),
            Color.parseColor("#49FA3C"),
            Color.parseColor("#957801"),
            Color.parseColor("#CF4213"),
            Color.parseColor("#B229FF"),
            Color.parseColor("#E6CD85"),
    };

    // Font files in assets
    public final String[] fontFiles = {
            "a.ttf", "b.ttf", "c.ttf", "d.TTF", "e.TTF", "g.TTF", "h.TTF",
            "i.TTF", "j.TTF", "k.TTF", "l.TTF", "m.TTF", "n.OTF", "o.TTF"
    };

    // Swatches for the color grid; the last one opens the color picker
    public final int[] colorResources = {
            R.drawable.color1, R.drawable.color2, R.drawable.color3,
            R.drawable.color4, R.drawable.color5, R.drawable.color6,
            R.drawable.color7, R.drawable.color8, R.drawable.color
    };


    /**
     * Holds the bitmap decoded on the latest shader-grid tap and is replaced on each tap. It stays
     * null until the first tap.
     */
    public Bitmap shaderBitmap;
    /**
     * Replaced each time one of the three texture buttons is clicked. It always points to the
     * adapter that shaderGrid currently shows.
     */
    public ImageAdapter shaderAdapter;
    public TextView formatButton;

    /**
     * setContentView must run before the findViewById calls, or they would all return null. The
     * listeners are attached only after every view field is assigned, because each handler reads
     * other fields.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.addtext_dialogbox);

        context = My_TextActivity.this;
        textInput = findViewById(R.id.txtContent);
        previewText = findViewById(R.id.txtPreview);
        fontGrid = findViewById(R.id.lstFonts1);
        shaderLayout = findViewById(R.id.shader_layout);
        colorGrid = findViewById(R.id.gridview_color);
        fontsButton = findViewById(R.id.btnFonts);
        shaderButton = findViewById(R.id.btnShader);

        colorButton = findViewById(R.id.btnColor);
        shadowColorLayout = findViewById(R.id.shadowcolor);
        candyButton = findViewById(R.id.candy);
        metalButton = findViewById(R.id.metal);
        textButton = findViewById(R.id.text);
        saveButton = findViewById(R.id.btnSave);
        RelativeLayout backgroundLayout = findViewById(R.id.layout123456);
        shaderGrid = findViewById(R.id.gridview_shader);
        letterSpacingBar = findViewById(R.id.seekbar1);
        textSizeBar = findViewById(R.id.sb_size);
        shadowBlurBar = findViewById(R.id.shadowblur);
        shadowXBar = findViewById(R.id.shadowx);
        shadowYBar = findViewById(R.id.shadowy);
        // Used only by FocusKeyboardListener to hide the keyboard when the text field loses focus.
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        formatButton = findViewById(R.id.btnFormat);
        formatLayout = findViewById(R.id.format);

        // The size bar's listener is attached further down, so this call fires no callback. The
        // preview keeps its layout size until the bar is moved, even though progress 20 would map
        // to size 30.
        textSizeBar.setProgress(20);
        // Grid positions follow colorResources order, which ColorItemClickListener relies on to
        // reach textColors.
        colorGrid.setAdapter(new ColorAdapter(getApplicationContext(), colorResources));
        colorGrid.setOnItemClickListener(new ColorItemClickListener());
        fontGrid.setAdapter(new FontListAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new FontSelectListener());


        // The grid starts on defaultIds, which matches shaderMode's initial value 0. Field
        // initializers run when the activity is constructed, before onCreate, so the mode is
        // already 0 here.
        shaderAdapter = new ImageAdapter(getApplicationContext(), ImageIds.defaultIds);

        shaderGrid.setAdapter(shaderAdapter);

        // Every keystroke copies the whole text into the preview, so the preview and the input
        // always hold the same string.
        textInput.addTextChangedListener(new TextChangeWatcher());

        textInput.setOnFocusChangeListener(new FocusKeyboardListener());

        fontGrid.setOnItemClickListener(new FontSelectListener());

        fontsButton.setOnClickListener(new FontTabClickListener());
        shaderButton.setOnClickListener(new ShaderTabClickListener());
        colorButton.setOnClickListener(new ColorTabClickListener());
        candyButton.setOnClickListener(new TextureTabClickListener());
        metalButton.setOnClickListener(new PatternTabClickListener());

        // Follows the same pattern as the other tab listeners: show one panel and hide the other
        // three. A new panel must be added to every one of these handlers.
        formatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                formatLayout.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.GONE);
                shaderLayout.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
            }
        });
        // Opens a color dialog for the shadow, seeded with the current shadowColor so it reopens
        // on the last choice. Only the OK path changes state. Cancel and the live change listener
        // do nothing, so shadowColor keeps its old value unless OK is pressed.
        shadowColorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder(My_TextActivity.this.context);
                colorPickerBuilder.dialogBuilder.params.mTitle = "Choose color";
                colorPickerBuilder.initialColors[0] = My_TextActivity.this.shadowColor;

                // The FLOWER renderer and density 12 only configure how the picker view draws its
                // choices; they do not affect the chosen color.
                PatternRenderer renderer = PatternFactory.createRenderer(PatternFamily.PatternStyle.FLOWER);
                colorPickerBuilder.pickerView.setRenderer(renderer);

                colorPickerBuilder.pickerView.setDensity(12);

                ColorChangeListener colorChangeListener = new ColorChangeListener() {
                    public void onColorChanged(int color) {
                    }
                };
                colorPickerBuilder.pickerView.colorChangedListeners.add(colorChangeListener);

                // Stores the color in the field before applying it. Later blur or offset changes
                // rebuild the shadow layer from this field, so the choice survives them.
                ColorDialogOkListener colorSelectedListener = new ColorDialogOkListener() {
                    public void onColorSelected(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        My_TextActivity.this.shadowColor = selectedColor;
                        My_TextActivity.this.previewText.setShadowLayer(My_TextActivity.this.shadowBlur, My_TextActivity.this.shadowX, My_TextActivity.this.shadowY, selectedColor);
                    }
                };

                DialogBuilder dialogBuilder = colorPickerBuilder.dialogBuilder;
                // The OK button goes through ColorPickerOkClickListener, which is given both the
                // builder and the selection callback.
                ColorPickerOkClickListener okListener = new ColorPickerOkClickListener(colorPickerBuilder, colorSelectedListener);
                // All title and button settings are written into the builder's params before
                // build() at the end, so the dialog is created with them.
                AlertController.AlertParams params = dialogBuilder.params;
                params.mPositiveButtonText = "ok";
                params.mPositiveButtonListener = okListener;
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                };
                params.mNegativeButtonText = "cancel";
                params.mNegativeButtonListener = cancelListener;
                colorPickerBuilder.build().show();
            }
        });

        letterSpacingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is passed unscaled to the preview's custom letter-spacing setter.
                My_TextActivity.this.previewText.setLetterSpacing(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });



        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The +10 offset keeps the size from reaching 0. Progress 0 gives size 10 and
                // progress 20 gives 30. The single-argument setTextSize interprets the value as
                // scaled pixels (sp).
                My_TextActivity.this.previewText.setTextSize(progress + 10);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        this.shadowBlurBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each shadow bar writes its own field and then rebuilds the full layer from all
                // four shadow fields. Without the stored fields, moving one bar would reset the
                // other settings.
                My_TextActivity.this.shadowBlur = progress;
                My_TextActivity.this.previewText.setShadowLayer(progress, My_TextActivity.this.shadowX, My_TextActivity.this.shadowY, My_TextActivity.this.shadowColor);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Sets the horizontal shadow offset; otherwise the same as the blur bar.
        shadowXBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_TextActivity.this.shadowX = progress;
                My_TextActivity.this.previewText.setShadowLayer(My_TextActivity.this.shadowBlur, progress, My_TextActivity.this.shadowY, My_TextActivity.this.shadowColor);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Sets the vertical shadow offset; otherwise the same as the blur bar.
        shadowYBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_TextActivity.this.shadowY = progress;
                My_TextActivity.this.previewText.setShadowLayer(My_TextActivity.this.shadowBlur, My_TextActivity.this.shadowX, progress, My_TextActivity.this.shadowColor);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });



        // Keeps shaderMode and the adapter's id array paired, like the other two texture buttons.
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Mode 2 pairs with patternIds.
                My_TextActivity.this.shaderMode = 2;
                My_TextActivity.this.shaderAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), ImageIds.patternIds);
                My_TextActivity.this.shaderGrid.setAdapter(My_TextActivity.this.shaderAdapter);
            }
        });



        // Which id array the tapped position indexes depends on shaderMode. In mode 1, position 3
        // decodes gradientIds[3]. The position is valid only while the grid shows the array that
        // matches the mode.
        shaderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (My_TextActivity.this.shaderMode == 0) {
                    My_TextActivity.this.shaderBitmap = BitmapFactory.decodeResource(My_TextActivity.this.getResources(), ImageIds.defaultIds[position]);
                } else if (My_TextActivity.this.shaderMode == 1) {
                    My_TextActivity.this.shaderBitmap = BitmapFactory.decodeResource(My_TextActivity.this.getResources(), ImageIds.gradientIds[position]);
                } else if (My_TextActivity.this.shaderMode == 2) {
                    My_TextActivity.this.shaderBitmap = BitmapFactory.decodeResource(My_TextActivity.this.getResources(), ImageIds.patternIds[position]);
                }
                // MIRROR tiling on both axes repeats the bitmap, reflected, across text larger
                // than the image. A shader on the paint takes precedence over the text color until
                // a color choice clears it.
                BitmapShader bitmapShader = new BitmapShader(My_TextActivity.this.shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                My_TextActivity.this.previewText.getPaint().setShader(bitmapShader);
                // The shader was changed on the paint directly, which does not notify the view, so
                // invalidate forces a redraw.
                My_TextActivity.this.previewText.invalidate();
            }
        });

        saveButton.setOnClickListener(new SaveClickListener());
    }


    // 0 = candy, 1 = metal, 2 = text shaders
    public int shaderMode = 0;


    /**
     * Selected by the metal button and shows the gradient texture set.
     */
    public class PatternTabClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // Switches the mode and the grid's array together so clicks index gradientIds.
            My_TextActivity.this.shaderMode = 1;
            My_TextActivity.this.shaderAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), ImageIds.gradientIds);
            My_TextActivity.this.shaderGrid.setAdapter(My_TextActivity.this.shaderAdapter);
        }
    }

    /**
     * Selected by the candy button.
     */
    public class TextureTabClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // Switches back to mode 0 and defaultIds, the same pair set up in onCreate.
            My_TextActivity.this.shaderMode = 0;
            My_TextActivity.this.shaderAdapter = new ImageAdapter(My_TextActivity.this.getApplicationContext(), ImageIds.defaultIds);
            My_TextActivity.this.shaderGrid.setAdapter(My_TextActivity.this.shaderAdapter);
        }
    }

    /**
     * Shows only the color grid.
     */
    public class ColorTabClickListener implements View.OnClickListener {
        public void onClick(View view) {
            My_TextActivity.this.fontGrid.setVisibility(View.GONE);
            My_TextActivity.this.shaderLayout.setVisibility(View.GONE);
            My_TextActivity.this.colorGrid.setVisibility(View.VISIBLE);
            My_TextActivity.this.formatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the shader panel, which holds shaderGrid and the texture buttons.
     */
    public class ShaderTabClickListener implements View.OnClickListener {
        public void onClick(View view) {
            My_TextActivity.this.fontGrid.setVisibility(View.GONE);
            My_TextActivity.this.shaderLayout.setVisibility(View.VISIBLE);
            My_TextActivity.this.colorGrid.setVisibility(View.GONE);
            My_TextActivity.this.formatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the font grid.
     */
    public class FontTabClickListener implements View.OnClickListener {
        public void onClick(View view) {
            My_TextActivity.this.fontGrid.setVisibility(View.VISIBLE);
            My_TextActivity.this.shaderLayout.setVisibility(View.GONE);
            My_TextActivity.this.colorGrid.setVisibility(View.GONE);
            My_TextActivity.this.formatLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Only a loss of focus triggers this. HIDE_NOT_ALWAYS hides the keyboard unless it was shown
     * with SHOW_FORCED. Gaining focus leaves keyboard display to the system.
     */
    public class FocusKeyboardListener implements View.OnFocusChangeListener {
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                My_TextActivity.this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by the interface.
     */
    public class TextChangeWatcher implements TextWatcher {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reads the field's current text rather than the callback's sequence; both hold the
            // same content at this point. Clearing the input leaves the preview empty, which
            // SaveClickListener treats as nothing to save.
            My_TextActivity.this.previewText.setText(My_TextActivity.this.textInput.getText().toString());
        }
    }

    /**
     * Lists one row per asset font name. Grid positions map one to one to the names array, which
     * FontSelectListener assumes.
     */
    public class FontListAdapter extends BaseAdapter {
        public Context context;
        public String[] fontNames;

        public FontListAdapter(Context ctx, String[] fontNames) {
            this.context = ctx;
            this.fontNames = fontNames;
        }

        /**
         * The row count equals the number of names: 14 for fontFiles.
         */
        public int getCount() {
            return fontNames.length;
        }

        public Object getItem(int position) {
            return null;
        }

        /**
         * The item id is the position itself.
         */
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder"})
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new row instead of reusing the view argument, which is the
            // pattern the ViewHolder lint suppression covers. It also loads the typeface from
            // assets again on every call.
            view = My_TextActivity.this.getLayoutInflater().inflate(R.layout.spinner1, viewGroup, false);
            TextView fontLabel = view.findViewById(R.id.textViewFont);
            fontLabel.setText(fontNames[position]);
            // Each row's typeface comes from the asset file of the same name. The label is then
            // set to the fixed word "Text", so every row shows the same sample word in its own
            // font rather than the file name.
            fontLabel.setTypeface(Typeface.createFromAsset(this.context.getAssets(), fontNames[position]));
            fontLabel.setText("Text");
            return view;
        }
    }

    /**
     * Called on the UI thread with the tapped row's position. It applies the matching asset font
     * to the preview.
     */
    public class FontSelectListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            TextView textView;
            AssetManager assetManager;
            String fontPath;

            // Every branch chooses the same view and asset manager; only the asset path differs.
            if (position == 0) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "a.ttf";
            } else if (position == 1) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "b.ttf";
            } else if (position == 2) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "c.ttf";
            } else if (position == 3) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "d.TTF";
            } else if (position == 4) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "e.TTF";
            } else if (position == 5) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "g.TTF";
            } else if (position == 6) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "h.TTF";
            } else if (position == 7) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "i.TTF";
            } else if (position == 8) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "j.TTF";
            } else if (position == 9) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "k.TTF";
            } else if (position == 10) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "l.TTF";
            } else if (position == 11) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "m.TTF";
            } else if (position == 12) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "n.OTF";
            } else if (position == 13) {
                textView = My_TextActivity.this.previewText;
                assetManager = My_TextActivity.this.getAssets();
                fontPath = "o.TTF";
            } else {
                return;
            }
            // The names above repeat fontFiles entry for entry, so the font picked is
            // fontFiles[position]. Adding or reordering a font means changing both lists. An index
            // past 13 leaves the typeface unchanged.
            textView.setTypeface(Typeface.createFromAsset(assetManager, fontPath));
        }
    }


    /**
     * Receives the result of the free color picker opened from the last swatch.
     */
    public class ColorPickerCallback implements ColorPickerDialog.ColorPickerListener {
        public void onColorSelected(ColorPickerDialog colorPickerDialog, int color) {
            // The shader is cleared first because a paint shader overrides the text color. Without
            // this, the chosen color would not show over an earlier texture.
            My_TextActivity.this.previewText.getPaint().setShader(null);
            My_TextActivity.this.previewText.setTextColor(color);
        }

        public void onCancel(ColorPickerDialog colorPickerDialog) {
        }
    }

    /**
     * With nine swatches, position 8 opens the picker seeded with green. Positions 0 to 7 clear
     * any shader and apply textColors at the same index. For example, position 0 applies
     * "#7EFF00".
     */
    public class ColorItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == colorResources.length - 1) {
                new ColorPickerDialog(My_TextActivity.this, Color.GREEN, true, new ColorPickerCallback()).alertDialog.show();
            } else {
                My_TextActivity.this.previewText.getPaint().setShader(null);
                My_TextActivity.this.previewText.setTextColor(My_TextActivity.this.textColors[position]);
            }
        }
    }

    /**
     * Whitespace-only or empty preview text ends the activity without rendering anything. For "  "
     * the trimmed length is 0, so finish runs.
     */
    public class SaveClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (My_TextActivity.this.previewText.getText() == null || My_TextActivity.this.previewText.getText().toString().trim().length() <= 0) {
                My_TextActivity.this.finish();
            } else {
                // Renders the preview at its current laid-out size into an ARGB_8888 bitmap, so
                // transparent areas around the glyphs stay transparent. The preview must have
                // nonzero width and height, because createBitmap rejects a zero size.
                Bitmap bmp = Bitmap.createBitmap(My_TextActivity.this.previewText.getWidth(), My_TextActivity.this.previewText.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the view onto the bitmap's canvas captures the typeface, color or
                // shader, spacing and shadow exactly as displayed.
                My_TextActivity.this.previewText.draw(new Canvas(bmp));
                BitmapDrawable textDrawable = new BitmapDrawable(My_TextActivity.this.getResources(), bmp);
                final ImageView stickerHolder = new ImageView(My_TextActivity.this);
                stickerHolder.setImageBitmap(bmp);
                // nextInt(901) returns 0 to 900, so the id falls between 100 and 1000 inclusive.
                stickerHolder.setId(100 + new Random().nextInt(901));
                // Gives the new sticker view its own touch handling through StickerTouchListener.
                stickerHolder.setOnTouchListener(new StickerTouchListener());
                int index = My_TextActivity.stickerIndex;
                throw null;
            }
        }
    }

}
