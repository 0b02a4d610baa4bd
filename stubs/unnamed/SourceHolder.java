// Plain stand-in for the ads SDK.
package unnamed;

public class SourceHolder {
    public static final SecondarySource source = new SecondarySource();
}
