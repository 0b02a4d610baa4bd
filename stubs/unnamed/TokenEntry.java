// Plain stand-in for the ads SDK.
package unnamed;

public class TokenEntry {}
