/* Plain stand-in for the ads SDK's settings service: it records the app id and reports completion. */
package unnamed;

import android.os.RemoteException;

public class AdsSettingsService {
    public AdapterCreator adapterCreator;
    public String appId;
    public int initializeCount;

    public void setAdapterCreator(AdapterCreator adapterCreator) {
        this.adapterCreator = adapterCreator;
    }

    public void initialize() throws RemoteException {
        initializeCount++;
    }

    public void initializeWithAppId(String appId, RemoteWrapper<InitCompleteCallback> callback) throws RemoteException {
        this.appId = appId;
        callback.wrapped.onInitializationComplete();
    }
}
