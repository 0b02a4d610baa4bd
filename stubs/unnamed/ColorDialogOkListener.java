/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.content.DialogInterface;

public interface ColorDialogOkListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
