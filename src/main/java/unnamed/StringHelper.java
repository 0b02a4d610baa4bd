package unnamed;

/**
 * StringBuilder factories used when building display and log text.
 */
public class StringHelper {
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
