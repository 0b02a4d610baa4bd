/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.AlertController;

public class DialogBuilder {
    public final AlertController.AlertParams params;

    public DialogBuilder(Context context) {
        params = new AlertController.AlertParams(context);
    }

    /**
     * Drops AlertParams' icon, neutral button and items, which appcompat's AlertDialog.Builder
     * would apply.
     */
    public AlertDialog create() {
        AlertController.AlertParams p = params;
        return new AlertDialog.Builder(p.mContext)
                .setTitle(p.mTitle)
                .setMessage(p.mMessage)
                .setPositiveButton(p.mPositiveButtonText, p.mPositiveButtonListener)
                .setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener)
                .setView(p.mView)
                .create();
    }

    public static class DialogParams extends DialogBuilder {
        public DialogParams(Context context) {
            super(context);
        }
    }
}
