// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.content.Context;

/** Mediation adapters: there are none. */
public class ka {

    public static ka b;

    public void a(Context context, String unused) {
    }
}
