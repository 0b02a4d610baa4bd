// Plain stand-in for the ads SDK.
package unnamed;

import android.view.View;

/** Hands out the module's view. */
public class ViewFactory implements Provider<View> {
    private final ServiceModule module;

    public ViewFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public View get() {
        return module.view;
    }
}
