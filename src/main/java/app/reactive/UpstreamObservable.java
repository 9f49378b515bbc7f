package app.reactive;

/**
 * Base class for operators that wrap one source, kept in upstream.
 */
abstract class UpstreamObservable extends k2.e_2 {
    /*package*/ UpstreamObservable(k2.f_2 upstream) {
        super();
        this.upstream = upstream;
    }

    protected final k2.f_2 upstream;
}
