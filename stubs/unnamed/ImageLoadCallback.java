/* Stand-in for the SimpleCropView library's ImageLoadCallback: a small working replacement written for this project. */
package unnamed;

/** Told when a LoadTask fails; called on the main thread. */
public interface ImageLoadCallback {
    void onError(Throwable e);
}
