// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

/** A flag with its value. */
public class r<T> {

    public final T a;

    public r(T a) {
        this.a = a;
    }
}
