/* Plain stand-in for one of the ads SDK's feature flags, holding its value. */
package unnamed;

public class AdFlag<T> {
    public final String name;
    public T value;

    public AdFlag(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
