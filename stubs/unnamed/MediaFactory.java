// Plain stand-in for the ads SDK.
package unnamed;

public class MediaFactory implements Provider<Media> {
    public MediaFactory(Provider<?> a, Provider<?> b) {}
    public Media get() { return new Media(); }
}
