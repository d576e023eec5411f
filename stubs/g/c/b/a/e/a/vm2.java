// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initializer: completes initialisation and tells each queued listener. */
public class vm2 implements Runnable {

    public final wm2 manager;

    public vm2(wm2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            for (OnInitializationCompleteListener listener : manager.a_4) {
                listener.onInitializationComplete(manager.h);
            }
            manager.a_4.clear();
        }
    }
}
