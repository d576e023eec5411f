/*
 * When an interstitial ad is closed, shows the rate dialog and then asks Main to load the next
 * interstitial.
 */
package app.keyboard;

import com.mirolia.pakflagkeyboard.Main;

import com.google.android.gms.ads.AdListener;

public class RefreshMainAction extends AdListener {

    public final Main main;

    public RefreshMainAction(Main main) {
        this.main = main;
    }

    @Override
    public void onAdClosed() {
        main.showRateDialog();
        main.loadInterstitialAd();
    }

}
