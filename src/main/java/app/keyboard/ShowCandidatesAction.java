/*
 * Makes Main's ad container visible once an ad has finished loading, so the space stays hidden
 * until there is content.
 */
package app.keyboard;

import android.view.View;

import com.mirolia.pakflagkeyboard.Main;

import com.google.android.gms.ads.AdListener;

public class ShowCandidatesAction extends AdListener {

    public final Main main;

    public ShowCandidatesAction(Main main) {
        this.main = main;
    }

    @Override
    public void onAdLoaded() {
        main.adContainerView.setVisibility(View.VISIBLE);
    }
}
