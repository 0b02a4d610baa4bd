// Plain stand-in for the ads SDK.
package unnamed;

import android.view.View;

/** Hands out the module's view. */
public class ViewHolderFactory implements Provider<View> {
    private final ServiceModule module;

    public ViewHolderFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public View get() {
        return module.view;
    }
}
