// Plain stand-in for the ads SDK.
package unnamed;

public class CardFactories implements Provider<Card> {
    public static CardFactories create(
            Provider<?> a, Provider<?> b, Provider<?> c, Provider<?> d,
            Strategy e) {
        return new CardFactories();
    }
    public Card get() { return new Card(); }
}
