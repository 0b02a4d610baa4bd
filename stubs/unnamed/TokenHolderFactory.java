// Plain stand-in for the ads SDK.
package unnamed;

public class TokenHolderFactory implements Provider<Binding<TokenEntry>> {
    public TokenHolderFactory(ServiceModule a, Provider<?> b) {}
    public Binding<TokenEntry> get() {
        return new Binding<>(new TokenEntry(), TaskRunners.defaultRunner);
    }
}
