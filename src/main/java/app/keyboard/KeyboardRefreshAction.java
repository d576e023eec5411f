package app.keyboard;

import com.mirolia.pakflagkeyboard.SoftKeyboard;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class KeyboardRefreshAction extends AdListener {

    public final SoftKeyboard keyboard;

    public KeyboardRefreshAction(SoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onAdClosed() {
        // Each close loads the keyboard's next interstitial with a fresh AdRequest.
        keyboard.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
