// Plain stand-in for the ads SDK.
package unnamed;

public class UserBinding implements Provider<Binding<User>> {
    public UserBinding(Provider<?> a, Provider<?> b) {}
    public Binding<User> get() { return new Binding<>(new User(), TaskRunners.defaultRunner); }
}
