// Working stand-in for the ads SDK.
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Each get() builds a new set: every individual provider's value, every collection's elements. */
public final class SetProvider<T> implements Provider<Set<T>> {
    private final List<Provider<?>> individualProviders;
    private final List<Provider<? extends Collection<?>>> collectionProviders;

    SetProvider(List<Provider<?>> individualProviders,
            List<Provider<? extends Collection<?>>> collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    public static SetProviderBuilder builder(int individualSize, int collectionSize) {
        return new SetProviderBuilder(individualSize, collectionSize);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<T> get() {
        Set<Object> set = new LinkedHashSet<>();
        for (Provider<?> p : individualProviders) {
            set.add(p.get());
        }
        for (Provider<? extends Collection<?>> p : collectionProviders) {
            set.addAll(p.get());
        }
        return (Set<T>) set;
    }
}
