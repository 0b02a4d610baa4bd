package unnamed;

/* Plain stand-in for the ads SDK's mediation adapter creator. */
public class AdapterCreator {
}
