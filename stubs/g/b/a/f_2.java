// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.b.a;

import android.util.Log;

/** The SDK's logger. */
public class f_2 {

    public static void F2(String message) {
        Log.w("Ads", message);
    }

    public static void t2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
