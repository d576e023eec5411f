// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.content.Context;

/** The SDK's flags: M2 tells whether initialisation is available (it is). */
public class c0 {

    public static final r<Boolean> M2 = new r<>(true);

    public static void a(Context context) {
    }
}
