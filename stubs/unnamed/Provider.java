// Plain stand-in for the ads SDK.
package unnamed;

public interface Provider<T> {
    T get();
}
