// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.a;

/** Ad listener: x() when an ad has loaded, m() when an ad closes. */
public abstract class c {

    public void m() {
    }

    public void x() {
    }
}
