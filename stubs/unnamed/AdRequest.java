/* Plain stand-in for the ads SDK's ad request: it carries only an empty request bundle. */
package unnamed;

import android.os.Bundle;

public class AdRequest {
    public final Bundle requestData = new Bundle();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** The builder under the name Splash uses. */
    public static class AdRequestBuilder extends Builder {
    }
}
