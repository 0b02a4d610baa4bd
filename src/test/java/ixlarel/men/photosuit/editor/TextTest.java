/*
 * Covers text on the picture. setUp builds Suit_Effect over a blank 60x40 saved bitmap, and each
 * test opens My_TextActivity from its text button through startNext. The tests check that fonts,
 * colours, textures, spacing, size and shadow restyle the preview. They also check that Save puts
 * the text back on Suit_Effect as a sticker that moves by touch.
 */
package ixlarel.men.photosuit.editor;

import static ixlarel.men.photosuit.editor.TestSupport.idle;
import static ixlarel.men.photosuit.editor.TestSupport.startNext;
import static ixlarel.men.photosuit.editor.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ColorPickerView;
import unnamed.ImageAdapter;
import unnamed.ImageIds;
import unnamed.InterstitialHelper;

/**
 * Job 10: text on the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private Suit_Effect effect;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        InterstitialHelper.loadAd(RuntimeEnvironment.getApplication());
        // Suit_Effect is built only after these statics are set, so it starts from one blank
        // bitmap for both the saved picture and the image, with an empty outline.
        Suit_Editor.savedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Crop_in_round.image = Suit_Editor.savedBitmap;
        Crop_in_round.cropPath = new Path();
        effect = Robolectric.buildActivity(Suit_Effect.class).setup().get();
        // The main loop runs once so the effect screen has finished setting up before any click.
        idle();
    }

    private My_TextActivity textScreen() throws Exception {
        // The text button starts the text screen, and startNext brings it up.
        effect.img_text.performClick();
        return startNext(My_TextActivity.class);
    }

    private static void pick(GridView grid, int position) {
        // The position is used both as the view to click and as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void fontsColoursAndTexturesStyleThePreview() throws Exception {
        My_TextActivity screen = textScreen();
        screen.txtcontent.setText("Hello");
        assertEquals("Hello", screen.textPreview.getText().toString());
        // Text given in a layout is spaced once and read back as given.
        LetterSpacingTextView label = new LetterSpacingTextView(screen,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Ab").build());
        assertEquals("Ab", label.getText().toString());

        Typeface before = screen.textPreview.getTypeface();
        // The font at position 3 replaces the preview's typeface with a different object.
        pick(screen.fontsList, 3);
        assertNotSame(before, screen.textPreview.getTypeface());

        // The colour tab shows the colour grid and hides the fonts list.
        screen.btnColor.performClick();
        assertEquals(View.VISIBLE, screen.colorGrid.getVisibility());
        assertEquals(View.GONE, screen.fontsList.getVisibility());
        pick(screen.colorGrid, 2);
        assertEquals(screen.colorArray[2], screen.textPreview.getCurrentTextColor());
        // Position 8 opens a colour picker dialog, and accepting it untouched gives 0xFF00FF00.
        pick(screen.colorGrid, 8);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, screen.textPreview.getCurrentTextColor());

        screen.btnShader.performClick();
        // The adapter's id array shows which set the gallery holds: default at first, then
        // gradients from patternButton and patterns from btnPatternText.
        assertSame(ImageIds.defaultIds, ((ImageAdapter) screen.shaderGallery.getAdapter()).imageIds);
        screen.patternButton.performClick();
        assertSame(ImageIds.gradientIds, ((ImageAdapter) screen.shaderGallery.getAdapter()).imageIds);
        screen.btnPatternText.performClick();
        assertSame(ImageIds.patternIds, ((ImageAdapter) screen.shaderGallery.getAdapter()).imageIds);
        pick(screen.shaderGallery, 1);
        assertTrue(screen.textPreview.getPaint().getShader() instanceof BitmapShader);
        // A plain colour takes the texture off again.
        pick(screen.colorGrid, 0);
        assertEquals(null, screen.textPreview.getPaint().getShader());
    }

    @Test
    public void formatSetsSpacingSizeAndTheShadow() throws Exception {
        My_TextActivity screen = textScreen();
        screen.btnFormat.performClick();
        assertEquals(View.VISIBLE, screen.layoutFormat.getVisibility());
        // Progress goes straight into letter spacing, so 3 gives 3.
        screen.letter.setProgress(3);
        assertEquals(3, screen.textPreview.getLetterSpacing(), 0);
        // Size progress 14 gives 24 sp, measured by dividing the pixel size by scaledDensity.
        screen.sb_size.setProgress(14);
        assertEquals(24, screen.textPreview.getTextSize() / screen.getResources().getDisplayMetrics().scaledDensity, 0.01);
        screen.shadowBlur.setProgress(5);
        screen.shadowXset.setProgress(4);
        screen.shadowYset.setProgress(6);
        // The blur keeps the offsets set before it.
        screen.shadowBlur.setProgress(7);
        assertEquals(7, screen.textPreview.getShadowRadius(), 0);
        assertEquals(4, screen.textPreview.getShadowDx(), 0);
        assertEquals(6, screen.textPreview.getShadowDy(), 0);

        screen.layoutColorPicker.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) findPicker(dialog.getWindow().getDecorView());
        // The picker is laid out at 200x200 so that the touch at (200, 100) lands inside it.
        picker.layout(0, 0, 200, 200);
        touch(picker, MotionEvent.ACTION_DOWN, 200, 100);
        // Cancel keeps the shadow colour at 0xFFFFFFFF even though the picker was touched.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0xFFFFFFFF, screen.shadowColor);

        screen.layoutColorPicker.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker = (ColorPickerView) findPicker(dialog.getWindow().getDecorView());
        picker.layout(0, 0, 200, 200);
        touch(picker, MotionEvent.ACTION_DOWN, 200, 100);
        // OK applies 0xFFFF0000 to the shadow and keeps the blur of 7.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFFF0000, screen.shadowColor);
        assertEquals(0xFFFF0000, screen.textPreview.getShadowColor());
        assertEquals(7, screen.textPreview.getShadowRadius(), 0);
    }

    private static View findPicker(View view) {
        // Walks the dialog's views depth first and returns the first picker it finds, or null if
        // there is none.
        if (view instanceof ColorPickerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void saveAddsTheTextAsAMovableStickerAndBlankTextOnlyCloses() throws Exception {
        My_TextActivity screen = textScreen();
        // Save with no text closes the screen without adding a sticker.
        screen.btnSave.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, effect.txtLayout.getChildCount());

        // Back closes the screen without adding the typed text.
        screen = textScreen();
        screen.txtcontent.setText("Gone");
        idle();
        screen.findViewById(R.id.backtext).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, effect.txtLayout.getChildCount());

        screen = textScreen();
        screen.txtcontent.setText("Suit");
        idle();
        screen.btnSave.performClick();
        assertTrue(screen.isFinishing());
        // Saved text becomes an ImageView in txtLayout, holding a bitmap as wide as the preview.
        ImageView sticker = (ImageView) effect.txtLayout.getChildAt(0);
        Bitmap text = ((android.graphics.drawable.BitmapDrawable) sticker.getDrawable()).getBitmap();
        assertEquals(screen.textPreview.getWidth(), text.getWidth());

        // Touching the text sticker takes the image sticker out of edit, and the finger moves it.
        effect.editController = new unnamed.EditController(effect);
        effect.editController.setInEdit(true);
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        // The translation follows the finger's travel: (15 − 5, 35 − 5) = (10, 30).
        touch(sticker, MotionEvent.ACTION_MOVE, 15, 35);
        assertEquals(10, sticker.getTranslationX(), 0.01);
        assertEquals(30, sticker.getTranslationY(), 0.01);
        assertTrue(!effect.editController.inEdit);
    }
}
