// Plain stand-in for the ads SDK.
package unnamed;

public class PersistenceHolderFactory implements Provider<PersistenceHolder> {
    public PersistenceHolderFactory(Provider<?> a, Provider<?> b) {}
    public PersistenceHolder get() { return new PersistenceHolder(); }
}
