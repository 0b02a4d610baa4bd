// Working stand-in for the ads SDK.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SetProviderBuilder {
    public final List<Provider<?>> individualProviders;
    public final List<Provider<? extends Collection<?>>> collectionProviders;

    SetProviderBuilder(int individualSize, int collectionSize) {
        individualProviders = new ArrayList<>(individualSize);
        collectionProviders = new ArrayList<>(collectionSize);
    }

    @SuppressWarnings("rawtypes")
    public SetProvider build() {
        return new SetProvider<>(individualProviders, collectionProviders);
    }
}
