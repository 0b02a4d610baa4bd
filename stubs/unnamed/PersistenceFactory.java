// Plain stand-in for the ads SDK.
package unnamed;

public class PersistenceFactory implements Provider<Persistence> {
    public PersistenceFactory(Provider<?> a) {}
    public Persistence get() { return new Persistence(); }
}
