/* Plain stand-in for the ads SDK's "initialization unavailable" status. */
package unnamed;

public class UnavailableInitStatus {
    public final AdsSettingManager manager;

    public UnavailableInitStatus(AdsSettingManager manager) {
        this.manager = manager;
    }
}
