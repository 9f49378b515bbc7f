/*
 * Passes on only the values whose key, taken by keySelector, differs per comparer from the key of
 * the value just before it. Subscribing wraps the downstream observer in an inner observer and
 * subscribes that to upstream. The inner observer holds the last key and a flag for whether a key
 * exists yet. It filters in onNext normally, or in poll when queue fusion is active.
 */
package app.reactive;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class DistinctUntilChangedObservable extends UpstreamObservable {
    public DistinctUntilChangedObservable(ObservableSource upstream, Function keySelector, BiPredicate comparer) {
        super(upstream);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    final Function keySelector;
    final BiPredicate comparer;

    @Override
    protected void subscribeActual(Observer observer) {
        upstream.subscribe(new DistinctUntilChangedObserver(observer, keySelector, comparer));
    }

    static final class DistinctUntilChangedObserver extends BasicFuseableObserver {
        DistinctUntilChangedObserver(Observer actual, Function keySelector, BiPredicate comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        final Function keySelector;
        final BiPredicate comparer;

        /**
         * Meaningful only once hasValue is true. The first value always passes and seeds it.
         */
        Object lastKey;

        boolean hasValue;

        @Override
        public void onNext(Object value) {
            if (done) {
                return;
            }
            // When sourceMode is non-zero the value is forwarded unchecked; poll() does the
            // filtering.
            if (sourceMode == 0) {
                boolean b;
                try {
                    Object key = keySelector.apply(value);

                    if (hasValue) {
                        b = comparer.test(lastKey, key);
                        // The key is updated even when the value is dropped, so each value is
                        // compared with the value just before it, not with the last one emitted.
                        // Example with keys 1, 1, 2, 2, 1: the first, third and fifth values are
                        // emitted.
                        lastKey = key;
                        b = !b;
                    } else {
                        hasValue = true;
                        lastKey = key;
                        b = true;
                    }
                } catch (Throwable ex) {
                    // A throwing selector or comparer drops the value and passes the error to fail.
                    fail(ex);
                    return;
                }

                if (!b) {
                    return;
                }
            }
            downstream.onNext(value);
        }

        @Override
        public int requestFusion(int mode) {
            // Forwards the fusion request upstream. The mode that is granted lands in sourceMode,
            // which switches onNext into pass-through.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public Object poll() throws Exception {
            // Skips duplicates, so one poll returns the next distinct value, or null when the
            // fused queue is empty for now. Selector or comparer exceptions propagate to the
            // caller.
            for (;;) {
                Object v = qd.poll();

                if (v == null) {
                    return null;
                }

                Object key = keySelector.apply(v);
                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return v;
                } else {
                    if (!comparer.test(lastKey, key)) {
                        lastKey = key;
                        return v;
                    }
                    lastKey = key;
                }
            }
        }

    }
}
