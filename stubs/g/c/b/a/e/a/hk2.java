// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

/** Holds the flag reader f. */
public class hk2 {

    public static final hk2 j = new hk2();
    public final Flags f = new Flags();

    public static class Flags {

        public <T> T a(r<T> flag) {
            return flag.a;
        }
    }
}
