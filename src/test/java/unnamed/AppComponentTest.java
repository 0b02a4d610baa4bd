/*
 * Robolectric tests on AppComponent's object lifetimes. One group of getters, plus
 * dispatcherProvider, must cache one instance per component, while the create methods and the
 * session and listener providers must make a new object on each call. listenerSetProvider must
 * merge individual and collection bindings from the parent and the component. createDisplayContext
 * must fail on null ServiceSettings before rendererBindings is consulted. The two build helpers
 * assemble each component from fresh parts, so components from different builds never share
 * collaborators.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {
    /**
     * Robolectric's application context, shared by every View and ParentComponent the tests
     * create.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private AppComponent build(ParentComponent parent, ServiceModule module) {
        return new AppComponent(parent, new ContextModule("unit-1"), module, new ModuleArgs());
    }

    /**
     * Builds a fresh ParentComponent and ServiceModule on each call, so the assertNotSame against
     * a second component shows that caching is per component rather than shared through the parent
     * or module.
     */
    private AppComponent build() {
        return build(new ParentComponent(context, new ParentComponent.Core()),
                new ServiceModule(new View(context), new NetworkService(), new ServiceSettings()));
    }

    @Test
    public void singletonGettersGiveOneInstancePerComponent() {
        AppComponent a = build();
        AppComponent b = build();
        List<Function<AppComponent, Object>> getters = Arrays.asList(
                AppComponent::getSanitizer, AppComponent::getAdRouter, AppComponent::getUrlSession,
                AppComponent::getEventQueue, AppComponent::getPlayer, AppComponent::getPersistence,
                AppComponent::getMetricsStore, AppComponent::getHeaderBuilder,
                AppComponent::getCacheFactory, c -> c.dispatcherProvider.get());
        // Three checks per getter: repeated calls on one component give one object, while a second
        // component gets its own.
        for (Function<AppComponent, Object> getter : getters) {
            Object first = getter.apply(a);
            assertNotNull(first);
            assertSame(first, getter.apply(a));
            assertNotSame(first, getter.apply(b));
        }
    }

    @Test
    public void unwrappedProvidersGiveNewObjectsOnEveryGet() {
        AppComponent a = build();
        assertNotSame(a.createRequestBundle(), a.createRequestBundle());
        assertNotSame(a.createTrackingBundle(), a.createTrackingBundle());
        assertNotSame(a.createLoaderContext(), a.createLoaderContext());
        assertNotSame(a.sessionProvider.get(), a.sessionProvider.get());
        assertNotSame(a.listenerProvider.get(), a.listenerProvider.get());
        assertNotNull(a.createDisplayContext());
    }

    @Test
    public void setProviderYieldsIndividualValuesAndCollectionElements() {
        Binding<Listener> one = new Binding<>(new Listener(), TaskRunners.defaultRunner);
        Binding<Listener> two = new Binding<>(new Listener(), TaskRunners.defaultRunner);
        Binding<Listener> three = new Binding<>(new Listener(), TaskRunners.defaultRunner);
        ParentComponent parent = new ParentComponent(context, new ParentComponent.Core());
        // Replacing the parent's binding suppliers puts known members into the merge, so the
        // merged set can be checked for exact contents.
        parent.listenerBindings = () -> new HashSet<>(Arrays.asList(one, two));
        parent.extraListenerBindings = () -> Collections.singleton(three);
        AppComponent a = build(parent,
                new ServiceModule(new View(context), new NetworkService(), new ServiceSettings()));

        Set<Binding<Listener>> set = a.listenerSetProvider.get();
        // Two individual providers (banner, listener), two parent collections, one own collection.
        assertEquals(2 + 3 + a.headerSetProvider.get().size(), set.size());
        // containsAll uses equals, so the banner check passes only if bannerProvider.get() gives a
        // binding equal to the one merged into the set.
        assertTrue(set.containsAll(Arrays.asList(one, two, three, a.bannerProvider.get())));
        assertTrue(set.containsAll(a.headerSetProvider.get()));
    }

    @Test
    public void createDisplayContextRejectsNullSettingsBeforeRendererWork() {
        boolean[] rendererAsked = {false};
        // Null settings, plus an override that records any rendererBindings call, let the test
        // tell which step fails first.
        ServiceModule module = new ServiceModule(new View(context), new NetworkService(), null) {
            @Override
            public Set<Binding<RenderListener>> rendererBindings(Renderer renderer) {
                rendererAsked[0] = true;
                return super.rendererBindings(renderer);
            }
        };
        AppComponent a = build(new ParentComponent(context, new ParentComponent.Core()), module);

        NullPointerException e = assertThrows(NullPointerException.class, a::createDisplayContext);
        // The exact message is asserted, so a null check with different wording also fails the
        // test.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        assertFalse(rendererAsked[0]);
    }
}
