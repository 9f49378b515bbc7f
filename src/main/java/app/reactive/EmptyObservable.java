/*
 * Acts as a singleton Observable that completes each subscriber at once with no items. As a
 * ScalarCallable with a null result, fusion-aware RxJava operators can treat it as empty without
 * subscribing.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * Subscription hands the observer to EmptyDisposable.complete; call() always yields null.
 */
public final class EmptyObservable extends Observable implements ScalarCallable {
    private EmptyObservable() {
    }

    public static final Observable INSTANCE = new EmptyObservable();

    @Override
    protected void subscribeActual(Observer observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
