// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** The SDK's main-thread handler. */
public class ak {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
