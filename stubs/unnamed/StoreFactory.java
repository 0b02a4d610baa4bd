// Plain stand-in for the ads SDK.
package unnamed;

public class StoreFactory implements Provider<Object> {
    public StoreFactory(Provider<?>... a) {}
    public Object get() { return new Object(); }
}
