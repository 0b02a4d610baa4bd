// Plain stand-in for the ads SDK.
package unnamed;

public class Strategies {
    public static final Strategy strategy = new Strategy();
}
