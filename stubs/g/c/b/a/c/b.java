// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.c;

/** Wraps an object handed to the manager service. */
public class b<T> {

    public final T a;

    public b(T a) {
        this.a = a;
    }
}
