// Plain stand-in for the ads SDK.
package unnamed;

/** Yields no AdView: an AdView needs a Context, and this factory is given only the click set. */
public class EventSetFactory implements Provider<AdView> {
    public EventSetFactory(Provider<?> clickSet) {}

    @Override
    public AdView get() {
        return null;
    }
}
