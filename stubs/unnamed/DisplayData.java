// Plain stand-in for the ads SDK.
package unnamed;

public class DisplayData {
    public DisplayData(Config config, Session session, Sanitizer sanitizer, EventHub hub,
            EnvironmentInfo info, Environment environment, Dispatcher dispatcher) {}
}
