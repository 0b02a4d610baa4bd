// Plain stand-in for the ads SDK.
package unnamed;

public class RequestFactory implements Provider<Request> {
    public static RequestFactory create(Provider<?>... a) {
        return new RequestFactory();
    }
    public Request get() { return new Request(); }
}
