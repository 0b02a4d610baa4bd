/* Plain stand-in for the ads SDK's init callback: completion marks the manager initialized. */
package unnamed;

import android.content.Context;

public class InitCompleteCallback {
    public final AdsSettingManager manager;
    public final Context context;

    public InitCompleteCallback(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public void onInitializationComplete() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
    }
}
