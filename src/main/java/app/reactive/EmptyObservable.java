package app.reactive;

/**
 * Subscription hands the observer to q2.d_2.a; call() always yields null.
 */
public final class EmptyObservable extends k2.e_2 implements s2.c_2 {
    private EmptyObservable() {
    }

    public static final k2.e_2 INSTANCE = new EmptyObservable();

    @Override
    protected void y(k2.g_2 observer) {
        q2.d_2.a(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
