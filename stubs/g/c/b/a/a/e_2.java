// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.a;

/** Ad request, made from its builder a. */
public class e_2 {

    public e_2(a builder) {
    }

    public static class a {
    }
}
