/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ColorPickerDialog {
    public interface ColorPickerListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    public final ColorPickerView pickerView;
    public final AlertDialog alertDialog;
    public final boolean showAlpha;

    public ColorPickerDialog(Context context, int initialColor, boolean showAlpha, ColorPickerListener listener) {
        this.showAlpha = showAlpha;
        pickerView = new ColorPickerView(context);
        pickerView.selectedColor = showAlpha ? initialColor : initialColor | 0xFF000000;
        DialogBuilder builder = new DialogBuilder(context);
        builder.params.mView = pickerView;
        builder.params.mPositiveButtonText = "OK";
        builder.params.mPositiveButtonListener = (d, which) -> listener.onColorSelected(this, pickerView.selectedColor);
        builder.params.mNegativeButtonText = "Cancel";
        builder.params.mNegativeButtonListener = (d, which) -> listener.onCancel(this);
        alertDialog = builder.create();
        alertDialog.setOnCancelListener(d -> listener.onCancel(this));
    }
}
