/*
 * Serves as the base for operators that wrap one source, holding it for subclasses to subscribe
 * to.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

abstract class UpstreamObservable extends Observable {
    /*package*/ UpstreamObservable(ObservableSource upstream) {
        super();
        this.upstream = upstream;
    }

    protected final ObservableSource upstream;
}
