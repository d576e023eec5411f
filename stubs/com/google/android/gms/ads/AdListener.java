// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads;

/** Ad listener: onAdLoaded() when an ad has loaded, onAdClosed() when an ad closes. */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
