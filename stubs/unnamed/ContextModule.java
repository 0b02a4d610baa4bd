// Plain stand-in for the ads SDK.
package unnamed;

public class ContextModule {
    public final String identifier;

    public ContextModule(String identifier) {
        this.identifier = identifier;
    }
}
