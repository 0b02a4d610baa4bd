// Plain stand-in for the ads SDK.
package unnamed;

public class SessionFactory implements Provider<Session> {
    private final ContextModule module;

    public SessionFactory(ContextModule module) {
        this.module = module;
    }

    public static Session provide(ContextModule module) {
        return new Session();
    }

    @Override
    public Session get() {
        return provide(module);
    }
}
