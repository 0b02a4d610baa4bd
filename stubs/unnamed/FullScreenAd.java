/*
 * Plain stand-in for the ads SDK's interstitial (full-screen) ad. There is no network and no ad
 * server: an ad is loaded as soon as its load call returns and the listener hears onAdLoaded on the
 * main thread; showing a loaded ad reports opened, then closed on a later turn of the main loop, as
 * if the viewer closed it, and spends the ad until it is loaded again. Events go to the listener
 * set when they are delivered.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public final Context context;
    public final Delegate delegate = new Delegate();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String adUnitId;
    public AdEventListener listener;
    public boolean loaded;

    public FullScreenAd(Context context) {
        this.context = context;
    }

    public class Delegate {
        public void loadAd(Bundle requestData) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });
            }
        });
    }

    public void show(AdEventListener listener) {
        setAdListener(listener);
        show();
    }
}
