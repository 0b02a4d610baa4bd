// Plain stand-in for the ads SDK.
package unnamed;

public class TokenFactory implements Provider<Token> {
    public TokenFactory(Provider<?> a, Provider<?> b) {}
    public Token get() { return new Token(); }
}
