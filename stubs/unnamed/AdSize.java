/* Plain stand-in for the ads SDK's banner size, in dp. */
package unnamed;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int widthDp;
    public final int heightDp;

    public AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
