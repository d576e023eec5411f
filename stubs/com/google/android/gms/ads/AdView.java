// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import g.c.b.a.a.c;
import g.c.b.a.a.e_2;
import g.c.b.a.a.f_2;

/** Banner: a blank view; a load tells the listener x() on the main looper. */
public class AdView extends View {

    public String adUnitId;
    public f_2 adSize;
    public c listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.x();
                }
            }
        });
    }
}
