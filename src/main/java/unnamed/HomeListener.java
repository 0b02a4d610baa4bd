/*
 * Click handler for the folder screen's zoom dialog. It dismisses the dialog first and then
 * finishes FolderActivity, so the dialog is gone before its screen ends.
 */
package unnamed;

import android.view.View;

import ixlarel.men.photosuit.editor.FolderActivity;

/**
 * Closes the zoom dialog and the folder screen, back to the screen below it.
 */
public class HomeListener implements View.OnClickListener {
    public final FolderActivity screen;

    public HomeListener(FolderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.zoomDialog.dismiss();
        screen.finish();
    }
}
