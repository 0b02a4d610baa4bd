/* Plain stand-in for the ads SDK's registry: its flag store reads each flag's value. */
package unnamed;

public class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T get(AdFlag<T> flag) {
            return flag.value;
        }
    }
}
