// Plain stand-in for the ads SDK.
package unnamed;

public class PlayerFactory implements Provider<Player> {
    public static PlayerFactory create(Provider<?>... a) {
        return new PlayerFactory();
    }
    public Player get() { return new Player(); }
}
