// Plain stand-in for the ads SDK.
package unnamed;

/** Pairs a listener value with the runner it is called on. */
public class Binding<T> {
    public Binding(T value, TaskRunner runner) {}
}
