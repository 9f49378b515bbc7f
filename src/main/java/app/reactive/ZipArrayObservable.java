package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipArrayObservable extends k2.e_2 {
    public ZipArrayObservable(k2.f_2[] sources, Iterable sourcesIterable, p2.f_2 combiner, int bufferSize, boolean delayErrors) {
        super();
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    final k2.f_2[] sources;
    final Iterable sourcesIterable;
    final p2.f_2 combiner;
    final int bufferSize;
    final boolean delayErrors;

    @Override
    public void y(k2.g_2 observer) {
        int n;
        k2.f_2[] sources = this.sources;
        // Without an array, the iterable is copied into a buffer that grows by a quarter: 8, 10,
        // 12, 15.
        if (sources == null) {
            sources = new k2.f_2[8];

            n = 0;

            for (k2.f_2 p : (Iterable<k2.f_2>) sourcesIterable) {

                if (n == sources.length) {
                    k2.f_2[] b = new k2.f_2[n + (n >> 2)];
                    System.arraycopy(sources, 0, b, 0, n);
                    sources = b;
                }

                sources[n++] = p;
            }
        } else {
            n = sources.length;
        }

        // With no sources, no coordinator is made; the observer goes straight to q2.d_2.a.
        if (n == 0) {
            q2.d_2.a(observer);
            return;
        }

        ZipCoordinator coordinator = new ZipCoordinator(observer, combiner, n, bufferSize, delayErrors);

        coordinator.subscribeAll(sources);
    }

    /**
     * The AtomicInteger value counts pending drain requests, so only one thread emits at a time.
     */
    static final class ZipCoordinator extends AtomicInteger implements n2.b_2 {

        final k2.g_2 downstream;

        final ZipInnerObserver[] inners;
        final p2.f_2 zipper;
        final x2.b_2 queue;
        final boolean delayErrors;

        volatile boolean cancelled;

        ZipCoordinator(k2.g_2 downstream, p2.f_2 zipper, int n, int bufferSize, boolean delayErrors) {
            this.downstream = downstream;
            this.zipper = zipper;
            this.delayErrors = delayErrors;
            this.values = new Object[n];

            ZipInnerObserver[] s = new ZipInnerObserver[n];
            for (int i = 0; i < n; i++) {
                s[i] = new ZipInnerObserver(this, i);
            }
            this.inners = s;
            this.queue = new x2.b_2(bufferSize);
        }

        final z2.b_2 errors = new z2.b_2();

        /**
         * Number of slots that have received at least one value.
         */
        int filledCount;

        int doneCount;

        Object[] values;

        volatile boolean done;

        void disposeInners() {
            for (ZipInnerObserver s : inners) {
                s.dispose();
            }
        }

        void clearQueue(x2.b_2 q) {
            synchronized (this) {
                // A null values array marks the coordinator as finished; later inner callbacks see
                // it and return.
                values = null;
            }
            q.clear();
        }

        void drain() {

            // Another thread is already draining; the increment makes it loop once more.
            if (getAndIncrement() != 0) {
                return;
            }

            x2.b_2 q = queue;
            k2.g_2 a = downstream;
            boolean delayError = this.delayErrors;

            int missed = 1;
            for (;;) {

                for (;;) {
                    if (cancelled) {
                        clearQueue(q);
                        return;
                    }

                    // Without delayErrors the first error ends everything, even if rows are still
                    // queued.
                    if (!delayError) {
                        Throwable error = errors.get();
                        if (error != null) {
                            disposeInners();
                            clearQueue(q);

                            error = errors.b();
                            a.a(error);
                            return;
                        }
                    }

                    // done is read before polling, so a row queued just before completion is still
                    // emitted.
                    boolean d = done;
                    Object[] v = (Object[]) q.d();

                    boolean empty = v == null;

                    if (d && empty) {
                        clearQueue(q);
                        Throwable error = errors.b();
                        if (error == null) {
                            a.c();
                        } else {
                            a.a(error);
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    Object w;

                    // If the combiner throws or returns null, the sources are disposed and the
                    // error goes downstream.
                    try {
                        w = r2.b_2.e(zipper.a(v), "The combiner returned a null value");
                    } catch (Throwable ex) {
                        o2.b_2.b(ex);
                        errors.a(ex);
                        disposeInners();
                        clearQueue(q);
                        a.a(errors.b());
                        return;
                    }

                    a.f(w);
                }

                // Exit only when no drain request arrived during this pass.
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
                if (a == null) {
                    return;
                }

                // A source that completes without ever emitting ends the whole sequence.
                replenish = a[index] == null;

                // Otherwise the sequence ends only after every source has completed.
                if (replenish || ++doneCount == a.length) {
                    done = true;
                }

            }
            if (replenish) {
                disposeInners();
            }
            drain();
        }

        /*package*/ void innerError(int index, Throwable ex) {
            // An error that errors.a rejects goes to a3.a_2.n instead of downstream.
            if (errors.a(ex)) {
                boolean replenish;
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
                    // Without delayErrors any source error stops all sources at once.
                    replenish = true;
                }
                if (replenish) {
                    disposeInners();
                }
                drain();
            } else {
                a3.a_2.n(ex);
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
                // Only a slot's first value counts toward filledCount; later values just replace
                // it.
                if (o == null) {
                    filledCount = ++c;
                }
                a[index] = item;
                // Once every slot is filled, each new item queues a snapshot, so one combination
                // is emitted per item.
                if (c == a.length) {
                    // Cloned because later items keep overwriting the shared array.
                    queue.h(a.clone());
                    replenish = true;
                } else {
                    replenish = false;
                }
            }
            if (replenish) {
                drain();
            }
        }

        @Override
        public void g() {
            if (!cancelled) {
                cancelled = true;

                disposeInners();

                // If a drain is running, it sees cancelled and clears the queue itself.
                if (getAndIncrement() == 0) {
                    clearQueue(queue);
                }
            }
        }

        @Override
        public boolean i() {
            return cancelled;
        }

        public void subscribeAll(k2.f_2[] sources) {
            ZipInnerObserver[] s = inners;
            int len = s.length;

            // Downstream gets the handle first so it can cancel before any source is subscribed.
            downstream.b(this);

            for (int i = 0; i < len; i++) {
                // An earlier source may already have completed empty or failed while subscribing;
                // the rest are skipped.
                if (done || cancelled) {
                    return;
                }

                sources[i].d(s[i]);
            }
        }

    }

    /**
     * The reference holds this source's subscription so dispose can cancel it.
     */
    static final class ZipInnerObserver extends AtomicReference implements k2.g_2 {

        final ZipCoordinator parent;
        final int index;

        ZipInnerObserver(ZipCoordinator parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void b(n2.b_2 d) {
            q2.c_2.e(this, d);
        }

        @Override
        public void f(Object t) {
            parent.innerValue(index, t);
        }

        @Override
        public void a(Throwable e) {
            parent.innerError(index, e);
        }

        @Override
        public void c() {
            parent.innerDone(index);
        }

        public void dispose() {
            q2.c_2.a(this);
        }

    }

}
