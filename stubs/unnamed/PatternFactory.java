/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

public class PatternFactory {
    public static PatternRenderer createRenderer(PatternFamily.PatternStyle style) {
        return new PatternRenderer();
    }
}
