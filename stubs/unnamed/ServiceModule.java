// Plain stand-in for the ads SDK.
package unnamed;

import android.view.View;
import java.util.Collections;
import java.util.Set;

public class ServiceModule extends BaseServiceModule {
    public ServiceModule(View view, NetworkService networkService, ServiceSettings settings) {
        super(view, networkService, settings);
    }

    public Set<Binding<RenderListener>> rendererBindings(Renderer renderer) {
        return Collections.singleton(
                new Binding<>(new RenderListener(), TaskRunners.defaultRunner));
    }
}
