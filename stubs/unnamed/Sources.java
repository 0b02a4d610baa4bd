// Plain stand-in for the ads SDK.
package unnamed;

public class Sources {
    public static final SecondarySource source = new SecondarySource();
}
