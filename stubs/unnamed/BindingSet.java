// Working stand-in for the ads SDK.
package unnamed;

import java.util.Set;

public final class BindingSet {
    public final Set<Binding<?>> bindings;

    BindingSet(Set<Binding<?>> bindings) {
        this.bindings = bindings;
    }

    public static BindingSetBuilder builder(int expectedSize) {
        return new BindingSetBuilder(expectedSize);
    }
}
