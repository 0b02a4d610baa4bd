/*
 * Builds and holds the app's dependency graph. The constructor creates one provider per
 * dependency, in an order where each factory receives only providers already assigned above it.
 * Many of them are wrapped in SingletonProvider unless they already are one; the rest are stored
 * bare. Several set providers merge binding collections from the parent component with local
 * bindings, and each merged set feeds one consumer factory such as ListenerSetFactory,
 * EventSetFactory or EventHubFactory. The create and get methods after the constructor only read
 * the fields it filled, so they assume construction has finished.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps every provider as a public field. In the shown code these fields are written only in the
 * constructor, and the overridden BaseComponent methods read them to return built objects or
 * assembled bundles.
 */
public final class AppComponent extends BaseComponent {
    /**
     * Created by a field initializer, which Java runs right after super() returns and before the
     * constructor body. It is therefore ready when ClientFactory, EventFactory and
     * CacheEntryBinding receive it below.
     */
    public final StateHolder stateHolder = new StateHolder();
    /**
     * Also initialized before the constructor body; ListenerFactory is its only consumer in the
     * constructor.
     */
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public final ContextModule contextModule;
    public final ServiceModule serviceModule;
    /**
     * Passed only to StorageBinding, so storageProvider and everything fed by it depend on this
     * holder.
     */
    public final ClockHolder clockHolder;
    /**
     * Passed only to FactoryModules.create, whose result becomes factoryProvider.
     */
    public final TimerHolder timerHolder;
    /**
     * Supplies the app context, the core providers (executors, time source, request queue, device
     * info) and the binding collections that are merged into the local set providers.
     */
    public final ParentComponent component;
    /**
     * Stored without the SingletonProvider wrap, yet handed to many factories (store, JSON,
     * session state, reporter, ad, display, renderer, pixel and others).
     */
    public Provider<Session> sessionProvider;
    /**
     * Raw Provider type; it receives the wrapped StoreFactory, which ClientFactory and
     * EventFactory consume.
     */
    public Provider storeProvider;
    public Provider<Binding<Listener>> bannerProvider;
    public Provider<Cookie> cookieProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<SessionState> sessionStateProvider;
    public Provider<Settings> settingsProvider;
    public Provider<Tracker> trackerProvider;
    public Provider<Request> requestProvider;
    /**
     * Despite its name, this holds the wrapped RequestSetFactory, a collection merged into the
     * listener set.
     */
    public Provider<Set<Binding<Listener>>> headerSetProvider;
    public Provider<NetworkService> networkProvider;
    public Provider<CookieStoreService> cookieStoreProvider;
    public Provider<Binding<Listener>> listenerProvider;
    /**
     * The merged listener set (two individual bindings and three collections), read only by
     * ListenerSetFactory.
     */
    public Provider<Set<Binding<Listener>>> listenerSetProvider;
    /**
     * Holds the wrapped ListenerSetFactory result. It is read by getSanitizer,
     * createDisplayContext, ReporterHolderFactory and PlayerFactory.
     */
    public Provider<Sanitizer> sanitizerProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<Binding<Loader>> scheduleProvider;
    public Provider<Config> configProvider;
    public Provider<Url> urlProvider;
    public Provider<Reporter> reporterProvider;
    public Provider<View> viewProvider;
    public Provider<Ad> adProvider;
    public Provider<Binding<Loader>> loaderProvider;
    public Provider<Display> displayProvider;
    public Provider<Binding<Click>> clickProvider;
    public Provider<Binding<Click>> impressionProvider;
    public Provider<Binding<ClickListener>> clickListenerProvider;
    public Provider<Set<Binding<ClickListener>>> trackerSetProvider;
    public Provider<Media> mediaProvider;
    public Provider<Binding<Click>> clickCallbackProvider;
    public Provider<Binding<Click>> reportProvider;
    public Provider<Set<Binding<Click>>> headerProvider;
    public Provider<Set<Binding<Click>>> eventSetProvider;
    /**
     * Holds the wrapped EventSetFactory built over the click set, not a view factory. The bundles,
     * CacheFactoryBuilder and getAdView read it.
     */
    public Provider<AdView> adViewProvider;
    public Provider<Renderer> rendererProvider;
    /**
     * An unwrapped collection from DataSetFactory over the renderer; it is one of the three
     * collections merged into the card data set.
     */
    public Provider<Set<Binding<Loader>>> dataSetProvider;
    public Provider<Sdk> sdkProvider;
    public Provider<View> viewHolderProvider;
    public Provider<Card> cardProvider;
    public Provider<Binding<Loader>> cardDataProvider;
    public Provider<Set<Binding<Loader>>> cardDataSetProvider;
    /**
     * Wrapped LayoutFactory over the card data set, read by TimeoutFactory, TokenFactory,
     * PlayerFactory, CacheFactoryBuilder, the bundles and getAdRouter.
     */
    public Provider<Layout> layoutProvider;
    public Provider<Binding<Route>> routeProvider;
    public Provider<Binding<Route>> stateFactoryProvider;
    public Provider<Binding<Route>> feedProvider;
    public Provider<Set<Binding<Route>>> feedSetProvider;
    /**
     * Wrapped UrlSessionFactory over the feed set. It is the first argument of every bundle and of
     * PlayerFactory and CacheFactoryBuilder.
     */
    public Provider<UrlSession> urlSessionProvider;
    public Provider<Pixel> pixelProvider;
    public Provider<Binding<PixelListener>> pixelSetProvider;
    public Provider<Set<Binding<PixelListener>>> pixelSetHolder;
    public Provider<EventQueue> eventQueueProvider;
    public Provider<Binding<Event>> eventProvider;
    public Provider<Binding<Event>> eventProvider2;
    public Provider<Source> sourceProvider;
    public Provider<Binding<Event>> eventSinkProvider;
    public Provider<Binding<Event>> eventSourceProvider;
    public Provider<Set<Binding<Event>>> eventSetProvider2;
    public Provider<EventHub> eventHubProvider;
    public Provider<Timeout> timeoutProvider;
    public Provider<Binding<CacheEntry>> cacheEntryProvider;
    public Provider<Binding<CacheEntry>> cacheEntryProvider2;
    public Provider<Set<Binding<CacheEntry>>> cacheEntrySetProvider;
    public Provider<Binding<CacheEntry>> cacheEntryProvider3;
    public Provider<Set<Binding<CacheEntry>>> cacheEntrySetProvider2;
    public Provider<MetricsStore> metricsStoreProvider;
    public Provider<Set<Binding<Interceptors.Interceptor>>> interceptorSetProvider;
    public Provider<HeaderBuilder> headerBuilderProvider;
    public Provider<Binding<ListItem>> listProvider;
    public Provider<Set<Binding<ListItem>>> listSetProvider;
    public Provider<Set<Binding<ListItem>>> listSetProvider2;
    public Provider<Persistence> persistenceProvider;
    public Provider<Binding<Dispatch>> dispatchProvider;
    public Provider<Binding<Dispatch>> dispatchProvider2;
    public Provider<Set<Binding<Dispatch>>> dispatchSetProvider;
    public Provider<Set<Binding<Dispatch>>> dispatchSetProvider2;
    public Provider<SessionHandle> sessionHandleProvider;
    public Provider<Binding<User>> userProvider;
    public Provider<Set<Binding<User>>> userSetProvider;
    public Provider<Router> routerProvider;
    /**
     * Wrapped ReporterHolderFactory built on sanitizerProvider; it heads the reporter chain that
     * ends in persistenceProvider2.
     */
    public Provider<ReporterHolder> reporterHolder;
    public Provider<Set<Binding<ReporterEntry>>> reporterSetProvider;
    public Provider<Set<Binding<ReporterEntry>>> reporterSetProvider2;
    public Provider<ReporterBinder> reporterFactoryProvider;
    public Provider<PersistenceHolder> persistenceProvider2;
    public Provider<Token> tokenProvider;
    public Provider<Binding<TokenEntry>> tokenHolder;
    public Provider<Set<Binding<TokenEntry>>> tokenSetProvider;
    /**
     * Holds the wrapped TokenSetFactory over the token set. It is separate from
     * headerBuilderProvider, which is built from the interceptor set; getHeaderBuilder returns
     * this one.
     */
    public Provider<HeaderBuilderHolder> headerBuilderHolder;
    public Provider<Set<Binding<ContextEntry>>> bundleProvider;
    public Provider<Set<Binding<ContextEntry>>> bundleSetProvider;
    public Provider<ContextHolder> contextHolder;
    public Provider<Factory> factoryProvider;
    public Provider<Storage> storageProvider;
    public Provider<Binding<State>> stateProvider;
    public Provider<Set<Binding<State>>> stateSetProvider;
    public Provider<StateFactory> stateFactoryProvider2;
    /**
     * Holds the wrapped PlayerFactory result, returned by getPlayer.
     */
    public Provider<Player> cacheHandleProvider;
    /**
     * Holds the wrapped CacheFactoryBuilder result, returned by getCacheFactory.
     */
    public Provider<CacheFactory> cacheFactoryProvider;

    /**
     * Assigns providers strictly in dependency order. Every factory reads fields or locals
     * assigned earlier, and an unassigned field is still null in Java, so moving a step above one
     * of its inputs hands that factory a null provider.
     */
    public AppComponent(
            ParentComponent component,
            ContextModule contextModule,
            ServiceModule serviceModule,
            ModuleArgs moduleArgs) {
        super();
        this.component = component;
        this.contextModule = contextModule;
        this.serviceModule = serviceModule;
        this.clockHolder = new ClockHolder();
        this.timerHolder = new TimerHolder();
        // Kept in a local so that StoreFactory receives the same object that is stored in
        // sessionProvider.
        SessionFactory sessionFactory = new SessionFactory(contextModule);
        this.sessionProvider = sessionFactory;
        // Raw Provider type, so that the same variable can later hold either the factory or its
        // SingletonProvider wrapper.
        Provider storeFactory =
                new StoreFactory(
                        component.appContextProvider, sessionFactory, component.core.storeBackendProvider);
        Object empty = SingletonProvider.EMPTY;
        // Scoped factories are wrapped once so that each instance is created only once.
        if (!(storeFactory instanceof SingletonProvider)) {
            storeFactory = new SingletonProvider<>(storeFactory);
        }
        this.storeProvider = storeFactory;
        // Receives storeFactory after the wrap above, so the client shares the wrapped store
        // provider rather than the bare factory.
        Provider clientFactory = new ClientFactory(stateHolder, storeFactory);
        // The instanceof test keeps an existing SingletonProvider from being wrapped a second
        // time; this ternary form and the if-form used elsewhere behave the same.
        this.bannerProvider =
                !(clientFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(clientFactory)
                        : clientFactory;
        Provider cookieFactory = new CookieFactory(component.core.cookieSourceProvider);
        this.cookieProvider =
                !(cookieFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(cookieFactory)
                        : cookieFactory;
        // Reads this.sessionProvider, which is why the session factory has to be assigned before
        // this line.
        Provider jsonFactory = new JsonFactory(this.sessionProvider);
        if (!(jsonFactory instanceof SingletonProvider)) {
            jsonFactory = new SingletonProvider<>(jsonFactory);
        }
        this.jsonProvider = jsonFactory;
        // Combines the session, the parent's time source, the wrapped JSON provider and
        // DefaultValues.defaultValue; settings and tracker both build on the resulting provider.
        Provider sessionStateFactory =
                new SessionStateFactory(
                        this.sessionProvider,
                        component.core.timeSourceProvider,
                        jsonFactory,
                        DefaultValues.defaultValue);
        if (!(sessionStateFactory instanceof SingletonProvider)) {
            sessionStateFactory = new SingletonProvider<>(sessionStateFactory);
        }
        this.sessionStateProvider = sessionStateFactory;
        Provider settingsFactory = new SettingsFactory(component.contextProvider, sessionStateFactory);
        this.settingsProvider =
                !(settingsFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(settingsFactory)
                        : settingsFactory;
        // Sources.source is passed through a raw Provider cast, as the third input next to session
        // state and cookies.
        Provider trackerFactory =
                new TrackerFactory(
                        this.sessionStateProvider, this.cookieProvider, (Provider) Sources.source);
        if (!(trackerFactory instanceof SingletonProvider)) {
            trackerFactory = new SingletonProvider<>(trackerFactory);
        }
        this.trackerProvider = trackerFactory;
        // Built by a static create method rather than a constructor. Its inputs include
        // trackerFactory after wrapping, so requests share the tracker provider.
        Provider requestFactory =
                RequestFactory.create(
                        this.cookieProvider,
                        this.settingsProvider,
                        component.core.executorProvider,
                        trackerFactory,
                        component.core.requestOptionsProvider);
        if (!(requestFactory instanceof SingletonProvider)) {
            requestFactory = new SingletonProvider<>(requestFactory);
        }
        this.requestProvider = requestFactory;
        // Read once and reused as the second argument of many bindings below through a raw
        // Provider cast. Every such binding therefore shares this one source object.
        SecondarySource source = SourceHolder.source;
        // Request, JSON and source feed this collection. HeaderFactory, CacheEntrySetFactory and
        // ContextEntrySetFactory below take the same three inputs.
        Provider requestSetFactory =
                new RequestSetFactory(requestFactory, (Provider) source, this.jsonProvider);
        this.headerSetProvider =
                !(requestSetFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(requestSetFactory)
                        : requestSetFactory;
        // Network, cookie store and listener form an unwrapped chain: each factory takes the
        // previous one, and none of the three is passed through SingletonProvider.
        NetworkFactory networkFactory = new NetworkFactory(serviceModule);
        this.networkProvider = networkFactory;
        CookieStoreFactory cookieStoreFactory = new CookieStoreFactory(networkFactory);
        this.cookieStoreProvider = cookieStoreFactory;
        this.listenerProvider = new ListenerFactory(this.listenerRegistry, cookieStoreFactory);
        // The two arguments match the counts added below: 2 individual providers (banner,
        // listener) and 3 collection providers (two parent collections and headerSetProvider).
        SetProviderBuilder listenerSetBuilder = SetProvider.builder(2, 3);
        listenerSetBuilder.collectionProviders.add(component.listenerBindings);
        listenerSetBuilder.collectionProviders.add(component.extraListenerBindings);
        listenerSetBuilder.individualProviders.add(this.bannerProvider);
        listenerSetBuilder.collectionProviders.add(this.headerSetProvider);
        listenerSetBuilder.individualProviders.add(this.listenerProvider);
        // Assigns the built set to the field and casts the same object to SetProvider in one
        // expression. The field and the local are the same provider, and the next factory receives
        // it.
        SetProvider listenerSet = (SetProvider) (this.listenerSetProvider = listenerSetBuilder.build());
        Provider listenerSetFactory = new ListenerSetFactory(listenerSet);
        this.sanitizerProvider =
                !(listenerSetFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(listenerSetFactory)
                        : listenerSetFactory;
        // A shared static instance. Once wrapped, it becomes dispatcherProvider, which the
        // impression, click listener, route, cache entry and dispatch factories all take alongside
        // the parent's executor.
        Provider dispatcherFactory = DispatcherFactory.instance;
        if (!(dispatcherFactory instanceof SingletonProvider)) {
            dispatcherFactory = new SingletonProvider<>(dispatcherFactory);
        }
        this.dispatcherProvider = dispatcherFactory;
        // Pairs the wrapped dispatcher with the parent's executor; the result joins the card data
        // set as an individual binding.
        Provider schedulerFactory = new SchedulerFactory(dispatcherFactory, component.core.executorProvider);
        this.scheduleProvider =
                !(schedulerFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(schedulerFactory)
                        : schedulerFactory;
        // Left unwrapped. createDisplayContext does not read this field; it calls
        // ConfigFactory.provide on contextModule directly.
        this.configProvider = new ConfigFactory(contextModule);
        UrlFactory urlFactory = new UrlFactory(contextModule);
        this.urlProvider = urlFactory;
        // Built on the request queue, device info, session and the URL factory created on the line
        // above.
        ReporterFactory reporterFactory =
                new ReporterFactory(
                        component.core.requestQueueProvider,
                        component.core.deviceInfoProvider,
                        this.sessionProvider,
                        urlFactory);
        Provider reporter;
        // The cast to Object keeps this instanceof legal at compile time whatever the declared
        // class of reporterFactory is, because Java rejects instanceof between class types that
        // cannot be related.
        if ((Object) reporterFactory instanceof SingletonProvider) {
            reporter = reporterFactory;
        } else {
            reporter = new SingletonProvider<>(reporterFactory);
        }
        this.reporterProvider = reporter;
        ViewFactory viewFactory = new ViewFactory(serviceModule);
        this.viewProvider = viewFactory;
        ClockHolder clock = this.clockHolder;
        // Eleven inputs, including the wrapped reporter and the bare view factory. The wrapped
        // adProvider is then shared by the loader, report, feed, event and dispatch bindings
        // below.
        Provider adFactory =
                AdFactory.create(
                        component.contextProvider,
                        (Provider) source,
                        component.core.scheduledExecutorProvider,
                        this.configProvider,
                        this.sessionProvider,
                        component.adConfigProvider,
                        reporter,
                        viewFactory,
                        component.core.adCacheProvider,
                        component.adExtrasProvider,
                        component.core.adOptionsProvider);
        if (!(adFactory instanceof SingletonProvider)) {
            adFactory = new SingletonProvider<>(adFactory);
        }
        this.adProvider = adFactory;
        this.loaderProvider = new AdBinding(adFactory, (Provider) source);
        // The wrapped displayProvider that results feeds ClickBinding, RouteBinding, ListBinding
        // and UserBinding.
        Provider displayFactory =
                DisplayFactory.create(
                        component.contextProvider,
                        component.core.displayOptionsProvider,
                        component.core.displayConfigProvider,
                        this.configProvider,
                        this.sessionProvider,
                        component.core.requestQueueProvider);
        if (!(displayFactory instanceof SingletonProvider)) {
            displayFactory = new SingletonProvider<>(displayFactory);
        }
        this.displayProvider = displayFactory;
        // Declared as a raw Provider so that the instanceof test can decide whether the binding
        // needs the wrap.
        Provider clickBinding = new ClickBinding(displayFactory, (Provider) source);
        this.clickProvider =
                !(clickBinding instanceof SingletonProvider)
                        ? new SingletonProvider<>(clickBinding)
                        : clickBinding;
        Provider impressionFactory =
                new ImpressionFactory(this.dispatcherProvider, component.core.executorProvider);
        this.impressionProvider =
                !(impressionFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(impressionFactory)
                        : impressionFactory;
        Provider clickListenerFactory =
                new ClickListenerFactory(this.dispatcherProvider, component.core.executorProvider);
        this.clickListenerProvider =
                !(clickListenerFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(clickListenerFactory)
                        : clickListenerFactory;
        // One parent collection plus the click listener binding, matching the (1, 1) counts;
        // MediaFactory consumes this set.
        SetProviderBuilder trackerSetBuilder = SetProvider.builder(1, 1);
        trackerSetBuilder.collectionProviders.add(component.clickListenerBindings);
        trackerSetBuilder.individualProviders.add(this.clickListenerProvider);
        SetProvider trackerSet = (SetProvider) (this.trackerSetProvider = trackerSetBuilder.build());
        Provider mediaFactory = new MediaFactory(trackerSet, this.sessionProvider);
        if (!(mediaFactory instanceof SingletonProvider)) {
            mediaFactory = new SingletonProvider<>(mediaFactory);
        }
        this.mediaProvider = mediaFactory;
        // The media-based callback binding is stored unwrapped and added to the click set as an
        // individual provider.
        this.clickCallbackProvider = new ClickCallbackBinding(mediaFactory, (Provider) source);
        this.reportProvider = new ReportBinding(this.adProvider, (Provider) source);
        Provider headerFactory =
                new HeaderFactory(this.requestProvider, (Provider) source, this.jsonProvider);
        this.headerProvider =
                !(headerFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(headerFactory)
                        : headerFactory;
        // Counts 6 and 3 match the additions that follow: six individual bindings (two from the
        // parent, four local) and three collections (two from the parent plus headerProvider).
        SetProviderBuilder clickSetBuilder = SetProvider.builder(6, 3);
        clickSetBuilder.individualProviders.add(component.clickBinding);
        clickSetBuilder.individualProviders.add(component.extraClickBinding);
        clickSetBuilder.collectionProviders.add(component.clickBindings);
        clickSetBuilder.collectionProviders.add(component.extraClickBindings);
        clickSetBuilder.individualProviders.add(this.clickProvider);
        clickSetBuilder.individualProviders.add(this.impressionProvider);
        clickSetBuilder.individualProviders.add(this.clickCallbackProvider);
        clickSetBuilder.individualProviders.add(this.reportProvider);
        clickSetBuilder.collectionProviders.add(this.headerProvider);
        // The field is named eventSetProvider but holds the click set; the event set is
        // eventSetProvider2 further down.
        SetProvider clickSet = (SetProvider) (this.eventSetProvider = clickSetBuilder.build());
        // The wrapped result is stored in adViewProvider, so AdView objects come from the merged
        // click bindings.
        Provider eventSetFactory = new EventSetFactory(clickSet);
        if (!(eventSetFactory instanceof SingletonProvider)) {
            eventSetFactory = new SingletonProvider<>(eventSetFactory);
        }
        this.adViewProvider = eventSetFactory;
        // The renderer depends on the click-set-based adView provider. DataSetFactory,
        // ListSetFactory and DispatchSetFactory, and createDisplayContext through
        // serviceModule.rendererBindings, all consume it.
        Provider rendererFactory =
                new RendererFactory(
                        eventSetFactory,
                        this.sessionProvider,
                        component.core.scheduledExecutorProvider,
                        (Provider) source);
        if (!(rendererFactory instanceof SingletonProvider)) {
            rendererFactory = new SingletonProvider<>(rendererFactory);
        }
        this.rendererProvider = rendererFactory;
        // Left unwrapped and added to the card data set as a collection.
        this.dataSetProvider = new DataSetFactory(serviceModule, rendererFactory);
        SdkFactory sdkFactory =
                new SdkFactory(serviceModule, component.contextProvider, component.foregroundStateProvider);
        this.sdkProvider = sdkFactory;
        ViewHolderFactory viewHolderFactory = new ViewHolderFactory(serviceModule);
        this.viewHolderProvider = viewHolderFactory;
        // One strategy object is shared by CardFactories.create and SourceFactories.create.
        Strategy strategy = Strategies.strategy;
        Provider cardFactory =
                CardFactories.create(
                        sdkFactory,
                        component.contextProvider,
                        component.core.sdkInfoProvider,
                        viewHolderFactory,
                        strategy);
        if (!(cardFactory instanceof SingletonProvider)) {
            cardFactory = new SingletonProvider<>(cardFactory);
        }
        this.cardProvider = cardFactory;
        this.cardDataProvider = new CardDataFactory(serviceModule, cardFactory, (Provider) source);
        // Counts 5 and 3 match the additions: five individual bindings (two from the parent, three
        // local) and three collections (two from the parent plus dataSetProvider).
        SetProviderBuilder cardDataSetBuilder = SetProvider.builder(5, 3);
        cardDataSetBuilder.individualProviders.add(component.loaderBinding);
        cardDataSetBuilder.collectionProviders.add(component.loaderBindings);
        cardDataSetBuilder.collectionProviders.add(component.extraLoaderBindings);
        cardDataSetBuilder.individualProviders.add(component.extraLoaderBinding);
        cardDataSetBuilder.individualProviders.add(this.scheduleProvider);
        cardDataSetBuilder.individualProviders.add(this.loaderProvider);
        cardDataSetBuilder.collectionProviders.add(this.dataSetProvider);
        cardDataSetBuilder.individualProviders.add(this.cardDataProvider);
        SetProvider cardDataSet = (SetProvider) (this.cardDataSetProvider = cardDataSetBuilder.build());
        Provider layoutFactory = new LayoutFactory(cardDataSet);
        this.layoutProvider =
                !(layoutFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(layoutFactory)
                        : layoutFactory;
        // Display plus source again, as with clickBinding; the wrapped result is the local route
        // entry in the feed set.
        Provider routeBinding = new RouteBinding(this.displayProvider, (Provider) source);
        this.routeProvider =
                !(routeBinding instanceof SingletonProvider)
                        ? new SingletonProvider<>(routeBinding)
                        : routeBinding;
        Provider routeFactory = new RouteFactory(this.dispatcherProvider, component.core.executorProvider);
        this.stateFactoryProvider =
                !(routeFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(routeFactory)
                        : routeFactory;
        this.feedProvider = new FeedBinding(this.adProvider, (Provider) source);
        // Counts 5 and 2 match the additions: five individual bindings (two from the parent, three
        // local) and two parent collections.
        SetProviderBuilder feedSetBuilder = SetProvider.builder(5, 2);
        feedSetBuilder.individualProviders.add(component.routeBinding);
        feedSetBuilder.individualProviders.add(component.extraRouteBinding);
        feedSetBuilder.collectionProviders.add(component.routeBindings);
        feedSetBuilder.collectionProviders.add(component.extraRouteBindings);
        feedSetBuilder.individualProviders.add(this.routeProvider);
        feedSetBuilder.individualProviders.add(this.stateFactoryProvider);
        feedSetBuilder.individualProviders.add(this.feedProvider);
        SetProvider feedSet = (SetProvider) (this.feedSetProvider = feedSetBuilder.build());
        // The wrapped result is urlSessionProvider, which therefore depends on every binding in
        // the feed set.
        Provider urlSessionFactory = new UrlSessionFactory(feedSet);
        this.urlSessionProvider =
                !(urlSessionFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(urlSessionFactory)
                        : urlSessionFactory;
        Provider pixelFactory = new PixelFactory(this.sessionProvider, component.core.deviceInfoProvider);
        if (!(pixelFactory instanceof SingletonProvider)) {
            pixelFactory = new SingletonProvider<>(pixelFactory);
        }
        this.pixelProvider = pixelFactory;
        this.pixelSetProvider = new PixelBinding(pixelFactory, (Provider) source);
        // One parent collection and one local pixel binding. EventQueueFactory is its only
        // consumer, and the queue is reached only through getEventQueue.
        SetProviderBuilder pixelSetBuilder = SetProvider.builder(1, 1);
        pixelSetBuilder.collectionProviders.add(component.pixelListenerBindings);
        pixelSetBuilder.individualProviders.add(this.pixelSetProvider);
        SetProvider pixelSet = (SetProvider) (this.pixelSetHolder = pixelSetBuilder.build());
        Provider eventQueueFactory = new EventQueueFactory(pixelSet);
        this.eventQueueProvider =
                !(eventQueueFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(eventQueueFactory)
                        : eventQueueFactory;
        // Shares stateHolder and the wrapped store with ClientFactory, so both work against the
        // same state and store providers.
        Provider eventFactory = new EventFactory(stateHolder, this.storeProvider);
        this.eventProvider =
                !(eventFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(eventFactory)
                        : eventFactory;
        this.eventProvider2 = new EventBinding(this.adProvider, (Provider) source);
        // Built on network, session, time source and the shared strategy. The wrapped result feeds
        // both eventSinkProvider and cacheEntryProvider3.
        Provider sourceFactory =
                SourceFactories.create(
                        component.contextProvider,
                        this.networkProvider,
                        this.sessionProvider,
                        component.core.timeSourceProvider,
                        strategy);
        if (!(sourceFactory instanceof SingletonProvider)) {
            sourceFactory = new SingletonProvider<>(sourceFactory);
        }
        this.sourceProvider = sourceFactory;
        this.eventSinkProvider = new EventSinkFactory(serviceModule, sourceFactory);
        this.eventSourceProvider =
                EventSourceFactories.create(
                        serviceModule,
                        component.appContextProvider,
                        component.core.timeSourceProvider,
                        this.sessionProvider,
                        component.foregroundStateProvider);
        // Counts 8 and 3 match the additions: eight individual bindings (four from the parent,
        // four local) and three parent collections.
        SetProviderBuilder eventSetBuilder = SetProvider.builder(8, 3);
        eventSetBuilder.individualProviders.add(component.eventBinding);
        eventSetBuilder.individualProviders.add(component.secondEventBinding);
        eventSetBuilder.individualProviders.add(component.thirdEventBinding);
        eventSetBuilder.collectionProviders.add(component.eventBindings);
        eventSetBuilder.collectionProviders.add(component.secondEventBindings);
        eventSetBuilder.collectionProviders.add(component.thirdEventBindings);
        eventSetBuilder.individualProviders.add(component.fourthEventBinding);
        eventSetBuilder.individualProviders.add(this.eventProvider);
        eventSetBuilder.individualProviders.add(this.eventProvider2);
        eventSetBuilder.individualProviders.add(this.eventSinkProvider);
        eventSetBuilder.individualProviders.add(this.eventSourceProvider);
        SetProvider eventSet = (SetProvider) (this.eventSetProvider2 = eventSetBuilder.build());
        // The wrapped result is eventHubProvider, used by the bundles, CacheFactoryBuilder and
        // createDisplayContext.
        Provider eventHubFactory = new EventHubFactory(eventSet);
        this.eventHubProvider =
                !(eventHubFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(eventHubFactory)
                        : eventHubFactory;
        // Timeout depends on the layout provider, so it has to follow the card data set and layout
        // steps.
        Provider timeoutFactory = new TimeoutFactory(this.layoutProvider);
        if (!(timeoutFactory instanceof SingletonProvider)) {
            timeoutFactory = new SingletonProvider<>(timeoutFactory);
        }
        this.timeoutProvider = timeoutFactory;
        // Stored unwrapped and entered into the cache entry set as an individual binding.
        this.cacheEntryProvider = new CacheEntryBinding(stateHolder, timeoutFactory);
        Provider cacheEntryFactory =
                new CacheEntryFactory(this.dispatcherProvider, component.core.executorProvider);
        this.cacheEntryProvider2 =
                !(cacheEntryFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(cacheEntryFactory)
                        : cacheEntryFactory;
        Provider cacheEntrySetFactory =
                new CacheEntrySetFactory(this.requestProvider, (Provider) source, this.jsonProvider);
        this.cacheEntrySetProvider =
                !(cacheEntrySetFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(cacheEntrySetFactory)
                        : cacheEntrySetFactory;
        this.cacheEntryProvider3 = new CacheSourceFactory(serviceModule, this.sourceProvider);
        // Counts 3 and 2 match the additions: three local individual bindings and two collections
        // (one from the parent plus cacheEntrySetProvider).
        SetProviderBuilder cacheEntrySetBuilder = SetProvider.builder(3, 2);
        cacheEntrySetBuilder.collectionProviders.add(component.cacheEntryBindings);
        cacheEntrySetBuilder.individualProviders.add(this.cacheEntryProvider);
        cacheEntrySetBuilder.individualProviders.add(this.cacheEntryProvider2);
        cacheEntrySetBuilder.collectionProviders.add(this.cacheEntrySetProvider);
        cacheEntrySetBuilder.individualProviders.add(this.cacheEntryProvider3);
        SetProvider cacheEntrySet =
                (SetProvider) (this.cacheEntrySetProvider2 = cacheEntrySetBuilder.build());
        // metricsStoreProvider is read by PersistenceHolderFactory, PlayerFactory,
        // CacheFactoryBuilder, the bundles and getMetricsStore.
        Provider metricsStoreFactory = new MetricsStoreFactory(cacheEntrySet);
        this.metricsStoreProvider =
                !(metricsStoreFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(metricsStoreFactory)
                        : metricsStoreFactory;
        // Zero individual providers and one collection: the interceptor set holds only what the
        // parent supplies.
        SetProviderBuilder interceptorSetBuilder = SetProvider.builder(0, 1);
        interceptorSetBuilder.collectionProviders.add(component.interceptorBindings);
        SetProvider interceptorSet =
                (SetProvider) (this.interceptorSetProvider = interceptorSetBuilder.build());
        Provider headerBuilderFactory = new HeaderBuilderFactory(interceptorSet);
        this.headerBuilderProvider =
                !(headerBuilderFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(headerBuilderFactory)
                        : headerBuilderFactory;
        Provider listBinding = new ListBinding(this.displayProvider, (Provider) source);
        this.listProvider =
                !(listBinding instanceof SingletonProvider)
                        ? new SingletonProvider<>(listBinding)
                        : listBinding;
        // The renderer-based collection is left unwrapped and merged with listProvider into the
        // list set.
        this.listSetProvider = new ListSetFactory(serviceModule, this.rendererProvider);
        SetProviderBuilder listSetBuilder = SetProvider.builder(1, 1);
        listSetBuilder.individualProviders.add(this.listProvider);
        listSetBuilder.collectionProviders.add(this.listSetProvider);
        SetProvider listSet = (SetProvider) (this.listSetProvider2 = listSetBuilder.build());
        // The wrapped result is persistenceProvider. It is distinct from persistenceProvider2,
        // which holds PersistenceHolder objects.
        Provider persistenceFactory = new PersistenceFactory(listSet);
        this.persistenceProvider =
                !(persistenceFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(persistenceFactory)
                        : persistenceFactory;
        Provider dispatchFactory = new DispatchFactory(this.dispatcherProvider, component.core.executorProvider);
        this.dispatchProvider =
                !(dispatchFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(dispatchFactory)
                        : dispatchFactory;
        this.dispatchProvider2 = new DispatchBinding(this.adProvider, (Provider) source);
        this.dispatchSetProvider = new DispatchSetFactory(serviceModule, this.rendererProvider);
        // Counts 2 and 2 match two local individual bindings plus the parent collection and
        // dispatchSetProvider.
        SetProviderBuilder dispatchSetBuilder = SetProvider.builder(2, 2);
        dispatchSetBuilder.collectionProviders.add(component.dispatchBindings);
        dispatchSetBuilder.individualProviders.add(this.dispatchProvider);
        dispatchSetBuilder.individualProviders.add(this.dispatchProvider2);
        dispatchSetBuilder.collectionProviders.add(this.dispatchSetProvider);
        SetProvider dispatchSet = (SetProvider) (this.dispatchSetProvider2 = dispatchSetBuilder.build());
        // Left unwrapped, but RouterFactory consumes it, and the router itself is wrapped below.
        this.sessionHandleProvider = new SessionHandleFactory(dispatchSet);
        Provider userBinding = new UserBinding(this.displayProvider, (Provider) source);
        this.userProvider =
                !(userBinding instanceof SingletonProvider)
                        ? new SingletonProvider<>(userBinding)
                        : userBinding;
        // One individual binding and no collections, so the user set contains only userProvider.
        SetProviderBuilder userSetBuilder = SetProvider.builder(1, 0);
        userSetBuilder.individualProviders.add(this.userProvider);
        SetProvider userSet = (SetProvider) (this.userSetProvider = userSetBuilder.build());
        // Combines the session handle, the user set and the shared source; routerProvider is read
        // by the bundles, createDisplayContext and CacheFactoryBuilder.
        Provider routerFactory = new RouterFactory(this.sessionHandleProvider, userSet, (Provider) source);
        this.routerProvider =
                !(routerFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(routerFactory)
                        : routerFactory;
        Provider reporterHolderFactory = new ReporterHolderFactory(this.sanitizerProvider);
        if (!(reporterHolderFactory instanceof SingletonProvider)) {
            reporterHolderFactory = new SingletonProvider<>(reporterHolderFactory);
        }
        this.reporterHolder = reporterHolderFactory;
        // Turns the reporter holder into a collection. That collection is the only member of the
        // reporter set, which ReporterSetFactory2 consumes.
        this.reporterSetProvider = new ReporterSetFactory(reporterHolderFactory);
        SetProviderBuilder reporterSetBuilder = SetProvider.builder(0, 1);
        reporterSetBuilder.collectionProviders.add(this.reporterSetProvider);
        SetProvider reporterSet = (SetProvider) (this.reporterSetProvider2 = reporterSetBuilder.build());
        Provider reporterBinderFactory = new ReporterSetFactory2(reporterSet);
        if (!(reporterBinderFactory instanceof SingletonProvider)) {
            reporterBinderFactory = new SingletonProvider<>(reporterBinderFactory);
        }
        this.reporterFactoryProvider = reporterBinderFactory;
        // Joins the metrics store with the reporter binder; getPersistence returns its wrapped
        // result.
        Provider persistenceHolderFactory =
                new PersistenceHolderFactory(this.metricsStoreProvider, reporterBinderFactory);
        this.persistenceProvider2 =
                !(persistenceHolderFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(persistenceHolderFactory)
                        : persistenceHolderFactory;
        Provider tokenFactory = new TokenFactory(this.layoutProvider, this.sessionProvider);
        if (!(tokenFactory instanceof SingletonProvider)) {
            tokenFactory = new SingletonProvider<>(tokenFactory);
        }
        this.tokenProvider = tokenFactory;
        // Left unwrapped and made the sole individual binding of the token set, per the (1, 0)
        // counts.
        this.tokenHolder = new TokenHolderFactory(serviceModule, tokenFactory);
        SetProviderBuilder tokenSetBuilder = SetProvider.builder(1, 0);
        tokenSetBuilder.individualProviders.add(this.tokenHolder);
        SetProvider tokenSet = (SetProvider) (this.tokenSetProvider = tokenSetBuilder.build());
        Provider tokenSetFactory = new TokenSetFactory(tokenSet);
        this.headerBuilderHolder =
                !(tokenSetFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(tokenSetFactory)
                        : tokenSetFactory;
        Provider contextEntrySetFactory =
                new ContextEntrySetFactory(this.requestProvider, (Provider) source, this.jsonProvider);
        this.bundleProvider =
                !(contextEntrySetFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(contextEntrySetFactory)
                        : contextEntrySetFactory;
        // Two collections and no individual providers: the parent's context entries plus
        // bundleProvider.
        SetProviderBuilder bundleSetBuilder = SetProvider.builder(0, 2);
        bundleSetBuilder.collectionProviders.add(component.contextEntryBindings);
        bundleSetBuilder.collectionProviders.add(this.bundleProvider);
        SetProvider bundleSet = (SetProvider) (this.bundleSetProvider = bundleSetBuilder.build());
        // The wrapped result, contextHolder, is passed to PlayerFactory.
        Provider contextHolderFactory =
                new ContextHolderFactory(component.appContextProvider, bundleSet, this.sessionProvider);
        this.contextHolder =
                !(contextHolderFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(contextHolderFactory)
                        : contextHolderFactory;
        // Takes timerHolder together with the app context, time source, session and the parent's
        // factory options.
        Provider factoryModule =
                FactoryModules.create(
                        this.timerHolder,
                        component.appContextProvider,
                        component.core.timeSourceProvider,
                        this.sessionProvider,
                        component.core.factoryOptionsProvider);
        if (!(factoryModule instanceof SingletonProvider)) {
            factoryModule = new SingletonProvider<>(factoryModule);
        }
        this.factoryProvider = factoryModule;
        // Pairs clockHolder with the wrapped factory module, so storage depends on both holders
        // created in this constructor.
        Provider storageBinding =
                new StorageBinding(this.clockHolder, component.appContextProvider, factoryModule);
        this.storageProvider =
                !(storageBinding instanceof SingletonProvider)
                        ? new SingletonProvider<>(storageBinding)
                        : storageBinding;
        // Executor-based state binding, stored unwrapped and merged with the parent's state
        // bindings into the state set.
        this.stateProvider = new StateBinding(serviceModule, component.core.executorProvider);
        SetProviderBuilder stateSetBuilder = SetProvider.builder(1, 1);
        stateSetBuilder.collectionProviders.add(component.stateBindings);
        stateSetBuilder.individualProviders.add(this.stateProvider);
        SetProvider stateSet = (SetProvider) (this.stateSetProvider = stateSetBuilder.build());
        StateSetFactory stateSetFactory = new StateSetFactory(stateSet);
        Provider stateFactory;
        // Same Object cast as for the reporter, so the instanceof test compiles regardless of
        // StateSetFactory's declared class.
        if ((Object) stateSetFactory instanceof SingletonProvider) {
            stateFactory = stateSetFactory;
        } else {
            stateFactory = new SingletonProvider<>(stateSetFactory);
        }
        this.stateFactoryProvider2 = stateFactory;
        // The widest consumer, with sixteen providers. It must stay after every step that assigns
        // one of them, including the local stateFactory built just above.
        Provider playerFactory =
                PlayerFactory.create(
                        this.urlSessionProvider,
                        this.layoutProvider,
                        component.policyProvider,
                        this.metricsStoreProvider,
                        component.appSettingsProvider,
                        component.core.executorProvider,
                        this.contextHolder,
                        this.requestProvider,
                        this.storageProvider,
                        this.sanitizerProvider,
                        this.factoryProvider,
                        component.core.adCacheProvider,
                        stateFactory,
                        component.core.requestQueueProvider,
                        component.core.deviceInfoProvider,
                        component.core.displayConfigProvider);
        this.cacheHandleProvider =
                !(playerFactory instanceof SingletonProvider)
                        ? new SingletonProvider<>(playerFactory)
                        : playerFactory;
        // Ten inputs that mirror the bundle contents plus headerBuilderHolder; getCacheFactory
        // returns its wrapped result.
        Provider cacheFactoryBuilder =
                new CacheFactoryBuilder(
                        this.urlSessionProvider,
                        this.adViewProvider,
                        this.layoutProvider,
                        this.eventHubProvider,
                        this.routerProvider,
                        component.appSettingsProvider,
                        this.headerBuilderProvider,
                        this.metricsStoreProvider,
                        this.headerBuilderHolder,
                        this.persistenceProvider);
        this.cacheFactoryProvider =
                !(cacheFactoryBuilder instanceof SingletonProvider)
                        ? new SingletonProvider<>(cacheFactoryBuilder)
                        : cacheFactoryBuilder;
    }

    /**
     * Calls get() on nine providers at each invocation. Eight of them are local wrapped providers;
     * appSettingsProvider comes from the parent.
     */
    @Override
    public final RequestBundle createRequestBundle() {
        return new RequestBundle(
                this.urlSessionProvider.get(),
                this.adViewProvider.get(),
                this.layoutProvider.get(),
                this.eventHubProvider.get(),
                this.component.appSettingsProvider.get(),
                this.metricsStoreProvider.get(),
                this.headerBuilderProvider.get(),
                this.persistenceProvider.get(),
                this.routerProvider.get());
    }

    /**
     * Takes the same nine values in the same order as createRequestBundle; only the type built
     * differs.
     */
    @Override
    public final TrackingBundle createTrackingBundle() {
        return new TrackingBundle(
                this.urlSessionProvider.get(),
                this.adViewProvider.get(),
                this.layoutProvider.get(),
                this.eventHubProvider.get(),
                this.component.appSettingsProvider.get(),
                this.metricsStoreProvider.get(),
                this.headerBuilderProvider.get(),
                this.persistenceProvider.get(),
                this.routerProvider.get());
    }

    /**
     * Assembles a DisplayContext from direct ConfigFactory, SessionFactory and IdentifierFactory
     * calls on contextModule, mixed with get() calls on local and parent providers.
     */
    @Override
    public final DisplayContext createDisplayContext() {
        // Calls the static ConfigFactory.provide and SessionFactory.provide on contextModule
        // instead of going through configProvider or sessionProvider.
        Config config = ConfigFactory.provide(this.contextModule);
        Session session = SessionFactory.provide(this.contextModule);
        Sanitizer sanitizer = this.sanitizerProvider.get();
        EventHub eventHub = this.eventHubProvider.get();
        EnvironmentInfo environmentInfo = this.component.environment.info;
        // A separate SessionFactory.provide call supplies the session for Environment, apart from
        // the session passed to DisplayData.
        Session environmentSession = SessionFactory.provide(this.contextModule);
        String identifier = IdentifierFactory.provide(this.contextModule);
        NetworkStatus networkStatus = this.component.networkStatusProvider.get();
        // Environment combines that session, the contextModule identifier and the parent's network
        // status.
        Environment environment = new Environment(environmentSession, identifier, networkStatus);
        Dispatcher dispatcher = this.dispatcherProvider.get();
        DisplayData displayData =
                new DisplayData(
                        config, session, sanitizer, eventHub, environmentInfo, environment, dispatcher);
        Context context = this.component.appContextProvider.get();
        // Reads serviceModule as a BaseServiceModule to take its networkService and settings
        // fields directly.
        BaseServiceModule module = this.serviceModule;
        NetworkService networkService = module.networkService;
        ServiceSettings settings = module.settings;
        // Guards against a null settings value reaching DisplayContext.
        Checks.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        // The builder is created with 2 while it receives the whole rendererBindings collection
        // plus one card binding.
        BindingSetBuilder bindingsBuilder = BindingSet.builder(2);
        // Obtains the renderer bindings from serviceModule using the wrapped renderer.
        Set<Binding<RenderListener>> rendererBindings =
                this.serviceModule.rendererBindings(this.rendererProvider.get());
        Checks.checkNotNull(rendererBindings, "Cannot return null from a non-@Nullable @Provides method");
        bindingsBuilder.addAll(rendererBindings);
        Card card = this.cardProvider.get();
        TaskRunner runner = TaskRunners.defaultRunner;
        // Pairs the card with TaskRunners.defaultRunner as the one binding added after the
        // renderer bindings.
        bindingsBuilder.add(new Binding<>(card, runner));
        BindingSet bindings = bindingsBuilder.build();
        ConfigHolder configHolder = new ConfigHolder(bindings);
        Router router = this.routerProvider.get();
        Policy policy = this.component.policyProvider.get();
        Timeout timeout = this.timeoutProvider.get();
        // A third SessionFactory.provide call supplies the contextSession argument.
        Session contextSession = SessionFactory.provide(this.contextModule);
        Monitor monitor = this.component.core.monitorProvider.get();
        return new DisplayContext(
                displayData,
                context,
                networkService,
                settings,
                configHolder,
                router,
                policy,
                timeout,
                contextSession,
                monitor);
    }

    /**
     * Uses ten values, in a different order from the bundles: router comes fifth, and
     * headerBuilderHolder sits between metricsStore and persistence.
     */
    @Override
    public final LoaderContext createLoaderContext() {
        return new LoaderContext(
                this.urlSessionProvider.get(),
                this.adViewProvider.get(),
                this.layoutProvider.get(),
                this.eventHubProvider.get(),
                this.routerProvider.get(),
                this.component.appSettingsProvider.get(),
                this.headerBuilderProvider.get(),
                this.metricsStoreProvider.get(),
                this.headerBuilderHolder.get(),
                this.persistenceProvider.get());
    }

    @Override
    public final Sanitizer getSanitizer() {
        // Delegates to the provider built from ListenerSetFactory over the merged listener set.
        return sanitizerProvider.get();
    }

    @Override
    public final Layout getAdRouter() {
        // Returns the layout provider's value; the provider is built from the card data set.
        return layoutProvider.get();
    }

    @Override
    public final UrlSession getUrlSession() {
        // Returns the value of the provider built from the feed set.
        return urlSessionProvider.get();
    }

    @Override
    public final AdView getAdView() {
        // Returns the value of the provider built from EventSetFactory over the click set.
        return adViewProvider.get();
    }

    @Override
    public final EventQueue getEventQueue() {
        // The only reader of eventQueueProvider in the shown code.
        return eventQueueProvider.get();
    }

    @Override
    public final Player getPlayer() {
        // Returns the PlayerFactory result held in cacheHandleProvider.
        return cacheHandleProvider.get();
    }

    @Override
    public final PersistenceHolder getPersistence() {
        // Reads persistenceProvider2, not persistenceProvider.
        return persistenceProvider2.get();
    }

    @Override
    public final MetricsStore getMetricsStore() {
        // Returns the value of the wrapped MetricsStoreFactory built on the cache entry set.
        return metricsStoreProvider.get();
    }

    @Override
    public final HeaderBuilderHolder getHeaderBuilder() {
        // Returns the TokenSetFactory-based holder, not headerBuilderProvider.
        return headerBuilderHolder.get();
    }

    @Override
    public final CacheFactory getCacheFactory() {
        // Returns the value of the wrapped CacheFactoryBuilder.
        return cacheFactoryProvider.get();
    }
}
