// Stand-in for the ad SDK (not rebuilt here): no network call; a load answers at once with a blank ad.
package g.c.b.a.e.a;

import android.os.RemoteException;

import g.c.b.a.c.b;

/** The manager service: it runs the initializer that it is handed. */
public class ol2 {

    public void l1(wm2.a listener) {
    }

    public void s3(qa adapterCreator) {
    }

    public void t0() {
    }

    public void r6(String unused, b<? extends Runnable> initializer) throws RemoteException {
        initializer.a.run();
    }
}
