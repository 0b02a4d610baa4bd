/* Plain stand-in for the ads SDK's wrapper that hands an object across its service boundary. */
package unnamed;

public class RemoteWrapper<T> {
    public final T wrapped;

    public RemoteWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
