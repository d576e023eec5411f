package app.keyboard;

import com.mirolia.pakflagkeyboard.Main;

import g.c.b.a.a.c;

public class ResetMainAction extends c{

    public final Main main;

    public ResetMainAction(Main main) {
        this.main = main;
    }

    @Override
    public void m() {
        main.loadInterstitialAd();
    }
}
