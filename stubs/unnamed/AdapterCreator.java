/* Plain stand-in for the ads SDK's mediation adapter creator. */
package unnamed;

public class AdapterCreator {
}
