// Plain stand-in for the ads SDK.
package unnamed;

public class Environment {
    public Environment(Session session, String identifier, NetworkStatus status) {}
}
