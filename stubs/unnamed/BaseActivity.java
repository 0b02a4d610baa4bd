/*
 * Stand-in for the support library's activity base: an android.app.Activity with a back-press
 * dispatcher and the request-code check that runs before a permission request.
 */
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();

    public class BackPressedDispatcher {
        /** Does what Activity.onBackPressed does, even where the screen overrides that method. */
        public void onBackPressed() {
            BaseActivity.super.onBackPressed();
        }
    }

    /** Request codes must fit in the lower 16 bits. */
    public void validateRequestCode(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
