/*
 * Creates a banner ad view in code, adds it to the given RelativeLayout and starts its load. The
 * view is returned so the caller can keep hold of it.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import ixlarel.men.photosuit.editor.YourApplication;

/**
 * Puts a banner, loaded with YourApplication's banner unit id, at the bottom centre of the given
 * layout.
 */
public class AdViewHelper {
    public static AdView attach(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(YourApplication.bannerAdUnitId);
        adView.setAdSize(AdSize.BANNER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With both rules the banner sits centred on the layout's bottom edge, and WRAP_CONTENT
        // keeps it at banner size.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, params);
        // The load is requested only after the view has been added to the layout.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
