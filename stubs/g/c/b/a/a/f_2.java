// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.a;

import android.content.Context;

/** Ad size: an adaptive banner as wide as the given width in dp. */
public class f_2 {

    public final int width;

    public f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
