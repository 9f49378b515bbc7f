/*
 * Combines several sources into one stream. Each source feeds an inner observer that writes its
 * latest item into a shared slot array. Once every slot holds a value, each new item queues a copy
 * of the whole array. A drain loop, guarded by the coordinator's AtomicInteger work counter,
 * passes each queued array through the combiner to downstream and handles completion, errors and
 * disposal. Sources come from the array or, when it is null, from the iterable. Slot writes,
 * counters and queue offers run under the coordinator's lock, and draining runs on whichever
 * thread wins the counter.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipArrayObservable extends Observable {
    public ZipArrayObservable(ObservableSource[] sources, Iterable sourcesIterable, Function combiner, int bufferSize, boolean delayErrors) {
        super();
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    final ObservableSource[] sources;
    final Iterable sourcesIterable;
    final Function combiner;
    final int bufferSize;
    final boolean delayErrors;

    @Override
    public void subscribeActual(Observer observer) {
        int n;
        ObservableSource[] sources = this.sources;
        if (sources == null) {
            // Starts with 8 slots and grows by a quarter when full, giving 8, 10, 12, 15, 18.
            // Slots past n stay unused.
            sources = new ObservableSource[8];

            n = 0;

            for (ObservableSource p : (Iterable<ObservableSource>) sourcesIterable) {

                if (n == sources.length) {
                    ObservableSource[] b = new ObservableSource[n + (n >> 2)];
                    System.arraycopy(sources, 0, b, 0, n);
                    sources = b;
                }

                sources[n++] = p;
            }
        } else {
            n = sources.length;
        }

        // With no sources, no coordinator is made; the observer goes straight to
        // EmptyDisposable.complete.
        if (n == 0) {
            EmptyDisposable.complete(observer);
            return;
        }

        // The coordinator is sized to n rather than to the array length, so trailing empty slots
        // are never subscribed.
        ZipCoordinator coordinator = new ZipCoordinator(observer, combiner, n, bufferSize, delayErrors);

        coordinator.subscribeAll(sources);
    }

    /**
     * Extends AtomicInteger to use it as the drain work counter. A value of zero means no drain is
     * running.
     */
    static final class ZipCoordinator extends AtomicInteger implements Disposable {

        final Observer downstream;

        final ZipInnerObserver[] inners;
        final Function zipper;
        final SpscLinkedArrayQueue queue;
        final boolean delayErrors;

        /**
         * Set only by dispose. drain checks it on every pass and then clears the queue.
         */
        volatile boolean cancelled;

        ZipCoordinator(Observer downstream, Function zipper, int n, int bufferSize, boolean delayErrors) {
            this.downstream = downstream;
            this.zipper = zipper;
            this.delayErrors = delayErrors;
            this.values = new Object[n];

            ZipInnerObserver[] s = new ZipInnerObserver[n];
            for (int i = 0; i < n; i++) {
                s[i] = new ZipInnerObserver(this, i);
            }
            this.inners = s;
            // bufferSize only sets the size of each linked chunk, and the queue itself is
            // unbounded.
            this.queue = new SpscLinkedArrayQueue(bufferSize);
        }

        /**
         * Collects source and combiner errors. terminate() hands them out once, and later
         * addThrowable calls then return false.
         */
        final AtomicThrowable errors = new AtomicThrowable();

        /**
         * Counts slots that have received at least one item. Rows are queued only while it equals
         * the slot count.
         */
        int filledCount;

        /**
         * Counts sources that completed, or errored under delayErrors, after emitting at least
         * once.
         */
        int doneCount;

        /**
         * Holds the latest item per source and is guarded by this. clearQueue nulls it, and every
         * inner callback then returns early.
         */
        Object[] values;

        volatile boolean done;

        void disposeInners() {
            for (ZipInnerObserver s : inners) {
                s.dispose();
            }
        }

        /**
         * Nulling values under the lock before clearing the queue stops innerValue from offering
         * new rows after the clear.
         */
        void clearQueue(SpscLinkedArrayQueue q) {
            synchronized (this) {
                values = null;
            }
            q.clear();
        }

        void drain() {

            // Only the caller that raises the counter from zero drains. Other callers just raise
            // it, which sends the running loop round again.
            if (getAndIncrement() != 0) {
                return;
            }

            SpscLinkedArrayQueue q = queue;
            Observer a = downstream;
            boolean delayError = this.delayErrors;

            int missed = 1;
            for (;;) {

                for (;;) {
                    if (cancelled) {
                        clearQueue(q);
                        return;
                    }

                    // Without delayErrors, a stored error ends the stream at once, and any rows
                    // still queued are dropped.
                    if (!delayError) {
                        Throwable error = errors.get();
                        if (error != null) {
                            disposeInners();
                            clearQueue(q);

                            error = errors.terminate();
                            a.onError(error);
                            return;
                        }
                    }

                    // done is read before polling. If it was set and the poll still finds nothing,
                    // no later row can arrive.
                    boolean d = done;
                    Object[] v = (Object[]) q.poll();

                    boolean empty = v == null;

                    if (d && empty) {
                        clearQueue(q);
                        // With delayErrors, the collected errors are delivered here, after every
                        // queued row, in place of completion.
                        Throwable error = errors.terminate();
                        if (error == null) {
                            a.onComplete();
                        } else {
                            a.onError(error);
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    Object w;

                    try {
                        // The combiner receives its own copy of the slots, so later writes cannot
                        // change it. A null result or a thrown exception ends the stream at once,
                        // even under delayErrors.
                        w = ObjectHelper.requireNonNull(zipper.apply(v), "The combiner returned a null value");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        errors.addThrowable(ex);
                        disposeInners();
                        clearQueue(q);
                        a.onError(errors.terminate());
                        return;
                    }

                    a.onNext(w);
                }

                // Subtracts the passes already handled. A non-zero result means more work was
                // signalled meanwhile, so the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /*package*/ void innerDone(int index) {
            boolean replenish;
            synchronized (this) {
                Object[] a = values;
                // values is null once the stream has been cleared, and late signals are then
                // ignored.
                if (a == null) {
                    return;
                }

                // A source that completes without ever emitting ends the whole sequence.
                replenish = a[index] == null;

                // This short-circuits: a source that never emitted sets done without being
                // counted. Example with three sources that all emitted: the third completion makes
                // doneCount 3 and ends the stream.
                if (replenish || ++doneCount == a.length) {
                    done = true;
                }

            }
            if (replenish) {
                // No row can ever be formed now, so the remaining sources are disposed.
                disposeInners();
            }
            drain();
        }

        /*package*/ void innerError(int index, Throwable ex) {
            // An error that errors.addThrowable rejects goes to RxJavaPlugins.onError instead of
            // downstream.
            if (errors.addThrowable(ex)) {
                boolean replenish;
                // Under delayErrors an errored source counts like a completed one. Otherwise every
                // error disposes all sources and leaves drain to report it.
                if (delayErrors) {
                    synchronized (this) {
                        Object[] a = values;
                        if (a == null) {
                            return;
                        }
                        replenish = a[index] == null;
                        if (replenish || ++doneCount == a.length) {
                            done = true;
                        }
                    }
                } else {
                    replenish = true;
                }
                if (replenish) {
                    disposeInners();
                }
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        /*package*/ void innerValue(int index, Object item) {
            boolean replenish;
            synchronized (this) {
                Object[] a = values;
                if (a == null) {
                    return;
                }
                Object o = a[index];
                int c = filledCount;
                // Only a slot's first item raises filledCount, and later items just overwrite the
                // slot.
                if (o == null) {
                    filledCount = ++c;
                }
                a[index] = item;
                // Example with two sources: A emits a1 (count 1, nothing queued), B emits b1
                // (count 2, [a1, b1] queued), then A emits a2 and [a2, b1] is queued. The offer
                // happens inside the lock, so the single-producer queue sees one producer at a
                // time.
                if (c == a.length) {
                    queue.offer(a.clone());
                    replenish = true;
                } else {
                    replenish = false;
                }
            }
            // drain runs only when a row was queued.
            if (replenish) {
                drain();
            }
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                disposeInners();

                // If no drain is running, this thread clears the queue itself. Otherwise the
                // running drain sees cancelled and clears it. Either way the counter stays above
                // zero, so later drain calls return at once.
                if (getAndIncrement() == 0) {
                    clearQueue(queue);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void subscribeAll(ObservableSource[] sources) {
            ZipInnerObserver[] s = inners;
            int len = s.length;

            // onSubscribe comes first so that downstream can dispose before any source is
            // subscribed.
            downstream.onSubscribe(this);

            for (int i = 0; i < len; i++) {
                // Stops early once done or cancelled is set, for example by a source that
                // completed synchronously without emitting.
                if (done || cancelled) {
                    return;
                }

                sources[i].subscribe(s[i]);
            }
        }

    }

    /**
     * Stores its source's Disposable as the AtomicReference value. Because setOnce and dispose
     * both act on that reference, disposing before onSubscribe also disposes the upstream that
     * arrives later. index is this source's slot in the coordinator's arrays.
     */
    static final class ZipInnerObserver extends AtomicReference implements Observer {

        final ZipCoordinator parent;
        final int index;

        ZipInnerObserver(ZipCoordinator parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(Object t) {
            parent.innerValue(index, t);
        }

        @Override
        public void onError(Throwable e) {
            parent.innerError(index, e);
        }

        @Override
        public void onComplete() {
            parent.innerDone(index);
        }

        public void dispose() {
            DisposableHelper.dispose(this);
        }

    }

}
