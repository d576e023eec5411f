// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads.initialization;

/** Initialisation status. */
public interface InitializationStatus {
}
