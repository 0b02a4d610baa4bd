/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.content.DialogInterface;

public class ColorPickerOkClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerBuilder builder;
    public final ColorDialogOkListener okListener;

    public ColorPickerOkClickListener(ColorPickerBuilder builder, ColorDialogOkListener okListener) {
        this.builder = builder;
        this.okListener = okListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.pickerView.selectedColor;
        okListener.onColorSelected(dialog, color, new Integer[] {color});
    }
}
