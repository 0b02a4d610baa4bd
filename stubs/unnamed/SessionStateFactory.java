// Plain stand-in for the ads SDK.
package unnamed;

public class SessionStateFactory implements Provider<SessionState> {
    public SessionStateFactory(
            Provider<?> a, Provider<?> b, Provider<?> c, String d) {}
    public SessionState get() { return new SessionState(); }
}
