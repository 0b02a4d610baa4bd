// Plain stand-in for the ads SDK.
package unnamed;

public class ListenerSetFactory implements Provider<Sanitizer> {
    public ListenerSetFactory(Provider<?> a) {}
    public Sanitizer get() { return new Sanitizer(); }
}
