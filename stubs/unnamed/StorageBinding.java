// Plain stand-in for the ads SDK.
package unnamed;

public class StorageBinding implements Provider<Storage> {
    public StorageBinding(ClockHolder a, Provider<?> b, Provider<?> c) {}
    public Storage get() { return new Storage(); }
}
