// Working stand-in for the ads SDK.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class BindingSetBuilder {
    private final List<Binding<?>> bindings;

    BindingSetBuilder(int expectedSize) {
        bindings = new ArrayList<>(expectedSize);
    }

    public BindingSetBuilder add(Binding<?> binding) {
        bindings.add(binding);
        return this;
    }

    public BindingSetBuilder addAll(Collection<? extends Binding<?>> more) {
        bindings.addAll(more);
        return this;
    }

    public BindingSet build() {
        return new BindingSet(Collections.unmodifiableSet(new LinkedHashSet<>(bindings)));
    }
}
