/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ColorPickerBuilder {
    public final Integer[] initialColors = {0xFFFFFFFF};
    public final DialogBuilder dialogBuilder;
    public final ColorPickerView pickerView;

    public ColorPickerBuilder(Context context) {
        dialogBuilder = new DialogBuilder(context);
        pickerView = new ColorPickerView(context);
    }

    public AlertDialog build() {
        pickerView.selectedColor = initialColors[0];
        dialogBuilder.params.mView = pickerView;
        return dialogBuilder.create();
    }
}
