// Plain stand-in for the ads SDK.
package unnamed;

public class Interceptors {
    public static class Interceptor {}
}
