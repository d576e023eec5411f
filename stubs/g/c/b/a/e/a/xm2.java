// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Initialisation status of a settings manager. */
public class xm2 implements InitializationStatus {

    public final wm2 manager;

    public xm2(wm2 manager) {
        this.manager = manager;
    }
}
