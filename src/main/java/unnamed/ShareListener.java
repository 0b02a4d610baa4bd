/*
 * Click handler for a saved picture on the folder screen. The static share() builds a send intent
 * for any file path and opens the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ixlarel.men.photosuit.editor.FolderActivity;

import java.io.File;

/**
 * Sends one saved picture of the folder screen to the system's share chooser.
 */
public class ShareListener implements View.OnClickListener {
    public final FolderActivity screen;
    public final int position;

    public ShareListener(FolderActivity screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        share(screen, screen.filePaths[position]);
    }

    public static void share(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The picture is sent as a file: Uri built from its path.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The chooser is shown every time, even when a default app is set.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
