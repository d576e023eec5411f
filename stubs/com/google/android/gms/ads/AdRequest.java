// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads;

/** Ad request, made by its Builder. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
