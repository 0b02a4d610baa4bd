// Working stand-in for the ads SDK.
package unnamed;

/** Asks the wrapped provider once, then hands out that same instance on every get(). */
public final class SingletonProvider<T> implements Provider<T> {
    public static final Object EMPTY = new Object();
    private final Provider<T> provider;
    private Object instance = EMPTY;

    public SingletonProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (instance == EMPTY) {
            instance = provider.get();
        }
        return (T) instance;
    }
}
