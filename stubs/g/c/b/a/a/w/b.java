// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.a.w;

/** Initialisation status. */
public interface b {
}
