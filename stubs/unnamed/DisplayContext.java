// Plain stand-in for the ads SDK.
package unnamed;

public class DisplayContext {
    public DisplayContext(DisplayData data, android.content.Context context, NetworkService network,
            ServiceSettings settings, ConfigHolder config, Router router, Policy policy,
            Timeout timeout, Session session, Monitor monitor) {}
}
