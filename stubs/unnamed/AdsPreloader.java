/* Plain stand-in for the ads SDK's preloader: it only remembers the app id it was given. */
package unnamed;

import android.content.Context;

public class AdsPreloader {
    public static AdsPreloader instance;

    public String appId;

    public void preload(Context context, String appId) {
        this.appId = appId;
    }
}
