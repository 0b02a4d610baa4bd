/*
 * Static holders shared between screens: three arrays of texture drawable ids, the path of the
 * last saved picture, and a network check.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ixlarel.men.photosuit.editor.R;

/**
 * Texture ids for the text screen's shader grid, the path of the last saved picture, and the
 * network check.
 */
public class ImageIds {
    /**
     * Each array lists four drawable ids in display order.
     */
    public static int[] defaultIds = {R.drawable.candy1, R.drawable.candy2, R.drawable.candy3, R.drawable.candy4};
    public static int[] gradientIds = {R.drawable.metal1, R.drawable.metal2, R.drawable.metal3, R.drawable.metal4};
    public static int[] patternIds = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4};

    /**
     * Set by Suit_Effect when it saves; Done_Photo shows it.
     */
    public static String imagePath;

    /**
     * True while any network is connected or connecting.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
