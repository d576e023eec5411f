// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

/** Adapter creator handed to the manager service. */
public class qa {
}
