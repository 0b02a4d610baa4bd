/* Plain stand-in for the ads SDK's flag set: the flags keep their default values. */
package unnamed;

import android.content.Context;

public class AdFlags {
    public static final AdFlag<Boolean> initializationEnabled = new AdFlag<>("gads:init:enabled", Boolean.TRUE);

    public static void init(Context context) {
    }
}
