/*
 * Click handler for the folder screen's zoom dialog. It removes the picture at the given position
 * from disk, closes the dialog, and rebuilds the grid from a fresh file list.
 */
package unnamed;

import android.view.View;

import ixlarel.men.photosuit.editor.FolderActivity;

import java.io.File;

/**
 * Deletes one saved picture of the folder screen, closes its zoom dialog and refreshes the grid
 * and the empty view.
 */
public class DeleteListener implements View.OnClickListener {
    public final FolderActivity screen;
    public final int position;

    public DeleteListener(FolderActivity screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The path is read by position before loadFiles replaces filePaths.
        new File(screen.filePaths[position]).delete();
        screen.zoomDialog.dismiss();
        // loadFiles refreshes filePaths. A new FileAdapter is then built over that new array,
        // because FileAdapter keeps the array it was given.
        screen.loadFiles();
        screen.adapter = new FileAdapter(screen, screen.filePaths);
        screen.gridView.setAdapter(screen.adapter);
    }
}
