// Plain stand-in for the ads SDK.
package unnamed;

public class DefaultValues {
    public static final String defaultValue = "";
}
