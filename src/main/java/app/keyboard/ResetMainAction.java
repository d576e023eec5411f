/*
 * When an interstitial ad is closed, asks Main to load the next interstitial and does nothing
 * else.
 */
package app.keyboard;

import com.mirolia.pakflagkeyboard.Main;

import com.google.android.gms.ads.AdListener;

public class ResetMainAction extends AdListener {

    public final Main main;

    public ResetMainAction(Main main) {
        this.main = main;
    }

    @Override
    public void onAdClosed() {
        main.loadInterstitialAd();
    }
}
