package app.keyboard;

import com.mirolia.pakflagkeyboard.SoftKeyboard;

import g.c.b.a.a.c;
import g.c.b.a.a.e_2;
import g.c.b.a.a.k_2;

public class KeyboardRefreshAction extends c {

    public final SoftKeyboard keyboard;

    public KeyboardRefreshAction(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void m() {
        // Every m() call builds a fresh e_2 and passes it to the keyboard's interstitialAd.
        k_2 refresher = keyboard.interstitialAd;
        e_2 event = new e_2(new e_2.a());
        refresher.b(event);
    }
}
