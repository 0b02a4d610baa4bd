/* Stand-in for AppCompat's AlertController: a small working replacement written for this project.
   Only the dialog parameters the app writes; unnamed.DialogBuilder turns them into a real dialog. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /**
     * Fields only; AppCompat's AlertParams also applies itself through an apply method.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
        public View mView;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
