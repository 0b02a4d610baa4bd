/*
 * Plain stand-in for the ads SDK's settings manager: one per process, holding the setup lock, the
 * two setup flags, the settings service and the init status.
 */
package unnamed;

import android.content.Context;

public class AdsSettingManager {
    public static AdsSettingManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public AdsSettingsService service;
    public Object initStatus;

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public void ensureService(Context context) {
        if (service == null) {
            service = new AdsSettingsService();
        }
    }

    public String getVersionString() {
        return "20.0.0";
    }
}
