package app.rx2;

import n2.c_2;

/**
 * Completable that runs an action when subscribed
 */
public final class RunCompletable extends k2.a_2 {

    final p2.a_2 action;

    public RunCompletable(p2.a_2 action) {
        this.action = action;
    }

    @Override
    protected void d(k2.b_2 observer) {
        // The outcome goes to the observer only while d.i() is false. Otherwise an error goes to
        // a3.a_2.n.
        n2.b_2 d = c_2.b();
        observer.b(d);
        try {
            action.run();
        } catch (Throwable ex) {
            o2.b_2.b(ex);
            if (!d.i()) {
                observer.a(ex);
            } else {
                a3.a_2.n(ex);
            }
            return;
        }
        if (!d.i()) {
            observer.c();
        }
    }
}
