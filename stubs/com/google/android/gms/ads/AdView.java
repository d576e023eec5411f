// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Banner: a blank view; a load tells the listener onAdLoaded() on the main looper. */
public class AdView extends View {

    public String adUnitId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This always reports success on the main looper, sends no request and checks nothing first,
     * whereas the SDK needs the size and unit ID set and can report a failed load.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
