package app.keyboard;

import com.mirolia.pakflagkeyboard.Main;

import g.c.b.a.a.c;

public class RefreshMainAction extends c {

    public final Main main;

    public RefreshMainAction(Main main) {
        this.main = main;
    }

    @Override
    public void m() {
        // The rate dialog is shown before the next interstitial ad starts loading.
        int zeroValue = Main.ZERO_VALUE;
        main.showRateDialog();
        main.loadInterstitialAd();
    }

}
