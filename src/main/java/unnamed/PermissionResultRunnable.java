/*
 * Stands in for a runtime permission request. run() checks each permission against the app's own
 * process and passes the results to the activity's onRequestPermissionsResult with the given
 * request code.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Where runtime permissions don't exist, hands the install-time state of each permission to the
 * activity's onRequestPermissionsResult.
 */
public class PermissionResultRunnable implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // checkPermission with the app's own pid and uid returns PERMISSION_GRANTED or
            // PERMISSION_DENIED, at the same index as the permission.
            grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        }
        // The callback is called directly, with the same request code and arrays that a real
        // request would deliver.
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
