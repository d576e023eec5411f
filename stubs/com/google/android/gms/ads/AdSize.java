// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Ad size: an adaptive banner as wide as the given width in dp. */
public class AdSize {

    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    /**
     * The context is ignored and no height is set, whereas the SDK also works out a banner height
     * for the device.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
