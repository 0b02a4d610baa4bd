// Plain stand-in for the ads SDK.
package unnamed;

public class SchedulerFactory implements Provider<Binding<Loader>> {
    public SchedulerFactory(Provider<?> a, Provider<?> b) {}
    public Binding<Loader> get() { return new Binding<>(new Loader(), TaskRunners.defaultRunner); }
}
