/* Stand-in for the colour-picker / dialog-builder library: a small working replacement written for this project. */
package unnamed;

public class PatternFamily {
    public enum PatternStyle { FLOWER }
}
