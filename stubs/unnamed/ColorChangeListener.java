/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(int selectedColor);
}
