// Plain stand-in for the ads SDK.
package unnamed;

public class SessionHandleFactory implements Provider<SessionHandle> {
    public SessionHandleFactory(Provider<?> a) {}
    public SessionHandle get() { return new SessionHandle(); }
}
