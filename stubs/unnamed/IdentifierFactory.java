// Plain stand-in for the ads SDK.
package unnamed;

public class IdentifierFactory {
    public static String provide(ContextModule module) {
        return module.identifier;
    }
}
