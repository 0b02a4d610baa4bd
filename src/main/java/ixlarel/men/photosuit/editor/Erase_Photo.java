/*
 * Runs the photo-erasing screen: the static sourceBitmap, which must be assigned before the
 * activity starts, is handed to a DrawingView, and the toolbar switches that view between erase,
 * fill, restore and mode 5. Undo and redo reset the view to its originalBitmap and call
 * replayHistory, with the view's currentIndex deciding how far the recorded paths go. Two seek
 * bars feed brush radius and offset into the same view. Save and the back key pass the view's
 * final bitmap to Suit_Editor.setEditBitmap before finishing, while the exit button finishes
 * without passing anything.
 */
package ixlarel.men.photosuit.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import ixlarel.men.photosuit.editor.View.DrawingView;

public class Erase_Photo extends Activity implements View.OnClickListener {
    public ImageView eraseView, redrawView, wandView, zoomView;
    public ImageButton saveButton, redoButton, undoButton, exitButton;
    public LinearLayout eraseTool, wandTool, redrawTool, zoomTool;
    public DrawingView drawView;
    /**
     * Static, so it is assigned from outside before launch and read once in onCreate.
     */
    public static Bitmap sourceBitmap;
    public SeekBar radiusSeekBar, offsetSeekBar;
    public LinearLayout seekBarLayout;
    /**
     * Last radius sent to the view: the radius seek bar's progress plus 10.
     */
    public int radius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.erase_photo);

        radiusSeekBar = (SeekBar) findViewById(R.id.seekBar);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        // With a maximum of 200, OffsetListener's 200 - progress maps the bar onto offsets from
        // 200 down to 0.
        offsetSeekBar.setMax(200);
        seekBarLayout = (LinearLayout) findViewById(R.id.sbLayout);

        eraseView = (ImageView) findViewById(R.id.erase);
        wandView = (ImageView) findViewById(R.id.wand);
        redrawView = (ImageView) findViewById(R.id.redraw);
        zoomView = (ImageView) findViewById(R.id.zoom);
        saveButton = (ImageButton) findViewById(R.id.imageButton6);
        redoButton = (ImageButton) findViewById(R.id.imageButton7);
        undoButton = (ImageButton) findViewById(R.id.imageButton8);
        exitButton = (ImageButton) findViewById(R.id.imageButton9);
        eraseTool = (LinearLayout) findViewById(R.id.imageButton10);
        wandTool = (LinearLayout) findViewById(R.id.imageButton11);
        redrawTool = (LinearLayout) findViewById(R.id.imageButton12);
        zoomTool = (LinearLayout) findViewById(R.id.imageButton13);

        saveButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        eraseTool.setOnClickListener(this);
        wandTool.setOnClickListener(this);
        redrawTool.setOnClickListener(this);
        zoomTool.setOnClickListener(this);

        drawView = (DrawingView) findViewById(R.id.drawView);

        drawView.setImageBitmap(sourceBitmap);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetListener());
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusListener());
        int gui = getResources().getColor(R.color.textColorPrimaryInverse);
        // The screen opens in erase mode with the seek bars shown and the erase icon tinted, the
        // same state the erase tool button sets.
        seekBarLayout.setVisibility(View.VISIBLE);
        eraseView.setColorFilter(gui);
        drawView.setMODE(drawView.eraseMode);
        drawView.invalidate();
    }

    @Override
    public void onClick(View v) {
        int gui = getResources().getColor(R.color.textColorPrimaryInverse);
        int normal = getResources().getColor(R.color.colorPrimary);
        // All four tool icons lose their tint first and only the chosen tool re-tints its own, so
        // after save, redo, undo or exit no icon is highlighted.
        eraseView.setColorFilter(null);
        redrawView.setColorFilter(null);
        wandView.setColorFilter(null);
        zoomView.setColorFilter(null);
        switch (v.getId()) {
            case R.id.imageButton6:
                Suit_Editor.setEditBitmap(drawView.getFinalBitmap());
                finish();
		break;

            case R.id.imageButton7:
                Log.i("testings", (drawView.currentIndex + 1 >= drawView.paths.size()) +
                        " Curindx " + drawView.currentIndex + " " + drawView.paths.size());
                // Redo only moves forward while a later path exists: with currentIndex 2 and 4
                // paths the image is reset to originalBitmap, the index becomes 3 and the history
                // is replayed; at index 3 nothing changes.
                if (drawView.currentIndex + 1 < drawView.paths.size()) {
                    drawView.setImageBitmap(drawView.originalBitmap);
                    drawView.currentIndex++;
                    drawView.replayHistory();
                }
                drawView.invalidate();
		break;

            case R.id.imageButton8:
                // The image is reset before the index check, so it is reset even when currentIndex
                // is already -1 and replayHistory is not called.
                drawView.setImageBitmap(drawView.originalBitmap);
                Log.i("testings", "Performing UNDO Curindx " + drawView.currentIndex + "  " + drawView.paths.size());
                // Undo can take currentIndex from 0 down to -1; at -1 this branch is skipped.
                if (drawView.currentIndex >= 0)
                {
                    drawView.currentIndex--;
                    drawView.replayHistory();
                    Log.i("testings", " Curindx " + drawView.currentIndex + "  " + drawView.paths.size());
                }

                drawView.invalidate();
		break;

            case R.id.imageButton9:
                finish();
                break;

            case R.id.imageButton10:

                seekBarLayout.setVisibility(View.VISIBLE);
                eraseView.setColorFilter(gui);
                drawView.setMODE(drawView.eraseMode);
                drawView.invalidate();
		break;

            case R.id.imageButton11:
                wandView.setColorFilter(gui);
                seekBarLayout.setVisibility(View.GONE);
                // Only the fill tool turns touch on and registers the view as its own touch
                // listener; the other tools leave these settings as they were.
                drawView.touchEnabled = true;
                drawView.setOnTouchListener(drawView);
                drawView.setMODE(drawView.fillMode);
                drawView.invalidate();
		break;

            case R.id.imageButton12:
                redrawView.setColorFilter(gui);
                seekBarLayout.setVisibility(View.VISIBLE);
                drawView.setMODE(drawView.restoreMode);
                drawView.invalidate();
		break;

            case R.id.imageButton13:
                zoomView.setColorFilter(gui);
                seekBarLayout.setVisibility(View.GONE);
                // Mode 5 is passed as a literal, not through a named field of the view like the
                // other modes.
                drawView.setMODE(5);
                drawView.invalidate();
		break;
        }

    }

    public class RadiusListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 gives radius 10 and progress 40 gives 50.
            radius=progress+10;
            drawView.setRadius(radius);
            drawView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class OffsetListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The offset runs opposite to the bar: progress 0 gives 200, progress 150 gives 50,
            // progress 200 gives 0.
            drawView.setOffset(200-progress);
            drawView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the save button, so leaving by the back key keeps the edits.
        Suit_Editor.setEditBitmap(drawView.getFinalBitmap());
        finish();
    }
}
