// Plain stand-in for the ads SDK: the parent graph, holding providers of plain values.
package unnamed;

import android.content.Context;
import java.util.Collections;
import java.util.Set;

public class ParentComponent {
    public final Core core;
    public final EnvironmentHolder environment = new EnvironmentHolder();
    public Provider<Context> appContextProvider;
    public Provider<Context> contextProvider;
    public Provider<Object> adConfigProvider = Object::new, adExtrasProvider = Object::new,
            foregroundStateProvider = Object::new, appSettingsProvider = Object::new;
    public Provider<Policy> policyProvider = Policy::new;
    public Provider<NetworkStatus> networkStatusProvider = NetworkStatus::new;
    public Provider<Set<Binding<Listener>>> listenerBindings = Collections::emptySet,
            extraListenerBindings = Collections::emptySet;
    public Provider<Set<Binding<ClickListener>>> clickListenerBindings = Collections::emptySet;
    public Provider<Binding<Click>> clickBinding = bind(Click::new),
            extraClickBinding = bind(Click::new);
    public Provider<Set<Binding<Click>>> clickBindings = Collections::emptySet,
            extraClickBindings = Collections::emptySet;
    public Provider<Binding<Loader>> loaderBinding = bind(Loader::new),
            extraLoaderBinding = bind(Loader::new);
    public Provider<Set<Binding<Loader>>> loaderBindings = Collections::emptySet,
            extraLoaderBindings = Collections::emptySet;
    public Provider<Binding<Route>> routeBinding = bind(Route::new),
            extraRouteBinding = bind(Route::new);
    public Provider<Set<Binding<Route>>> routeBindings = Collections::emptySet,
            extraRouteBindings = Collections::emptySet;
    public Provider<Set<Binding<PixelListener>>> pixelListenerBindings = Collections::emptySet;
    public Provider<Binding<Event>> eventBinding = bind(Event::new),
            secondEventBinding = bind(Event::new), thirdEventBinding = bind(Event::new),
            fourthEventBinding = bind(Event::new);
    public Provider<Set<Binding<Event>>> eventBindings = Collections::emptySet,
            secondEventBindings = Collections::emptySet, thirdEventBindings = Collections::emptySet;
    public Provider<Set<Binding<CacheEntry>>> cacheEntryBindings = Collections::emptySet;
    public Provider<Set<Binding<Interceptors.Interceptor>>> interceptorBindings =
            Collections::emptySet;
    public Provider<Set<Binding<Dispatch>>> dispatchBindings = Collections::emptySet;
    public Provider<Set<Binding<ContextEntry>>> contextEntryBindings = Collections::emptySet;
    public Provider<Set<Binding<State>>> stateBindings = Collections::emptySet;

    public ParentComponent(Context context, Core core) {
        this.core = core;
        appContextProvider = () -> context;
        contextProvider = () -> context;
    }

    private static <T> Provider<Binding<T>> bind(Provider<T> value) {
        return () -> new Binding<>(value.get(), TaskRunners.defaultRunner);
    }

    /** The parent's core: providers of plain values shared by the SDK. */
    public static class Core {
        public Provider<Object> storeBackendProvider = Object::new,
                cookieSourceProvider = Object::new,
                timeSourceProvider = Object::new, executorProvider = Object::new,
                requestOptionsProvider = Object::new, scheduledExecutorProvider = Object::new,
                adCacheProvider = Object::new, adOptionsProvider = Object::new,
                displayOptionsProvider = Object::new, displayConfigProvider = Object::new,
                requestQueueProvider = Object::new, deviceInfoProvider = Object::new,
                sdkInfoProvider = Object::new, factoryOptionsProvider = Object::new;
        public Provider<Monitor> monitorProvider = Monitor::new;
    }

    public static class EnvironmentHolder {
        public final EnvironmentInfo info = new EnvironmentInfo();
    }
}
