// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import g.c.b.a.a.w.c;

/** Tells one listener the manager's status. */
public class ym2 implements Runnable {

    public final wm2 manager;
    public final c listener;

    public ym2(wm2 manager, c listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
