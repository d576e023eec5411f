// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Interstitial ad: f() shows nothing, and its listener then hears m() as the ad closes. */
public class k_2 {

    public c listener;
    public String adUnitId;
    public boolean loaded;

    public k_2(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.m();
                }
            }
        });
    }
}
