// Plain stand-in for the ads SDK.
package unnamed;

import android.view.View;

public class BaseServiceModule {
    public final View view;
    public final NetworkService networkService;
    public final ServiceSettings settings;

    public BaseServiceModule(View view, NetworkService networkService, ServiceSettings settings) {
        this.view = view;
        this.networkService = networkService;
        this.settings = settings;
    }
}
