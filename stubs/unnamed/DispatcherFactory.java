// Plain stand-in for the ads SDK.
package unnamed;

public class DispatcherFactory implements Provider<Dispatcher> {
    public static final DispatcherFactory instance = new DispatcherFactory();

    @Override
    public Dispatcher get() {
        return new Dispatcher();
    }
}
