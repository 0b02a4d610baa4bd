// Plain stand-in for the ads SDK.
package unnamed;

public class ContextHolderFactory implements Provider<ContextHolder> {
    public ContextHolderFactory(Provider<?>... a) {}
    public ContextHolder get() { return new ContextHolder(); }
}
