// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/** Settings manager: d while initialising, e once done, a_4 the listeners waiting for it. */
public class wm2 {

    private static final wm2 instance = new wm2();

    public final Object b = new Object();
    public final List<OnInitializationCompleteListener> a_4 = new ArrayList<>();
    public boolean d;
    public boolean e;
    public ol2 c;
    public xm2 h = new xm2(this);

    public static wm2 e() {
        return instance;
    }

    public xm2 a() {
        return h;
    }

    public String b() {
        return "0";
    }

    public void d(Context context) {
        if (c == null) {
            c = new ol2();
        }
    }

    public class a {

        public a(Object unused) {
        }
    }
}
