package app.rx2;

import java.util.concurrent.atomic.AtomicReference;

import k2.c_2;
import k2.h_2;

import q2.f_2;

/**
 * Subscribes to completable on stated scheduler
 */
public final class SubscribeOnCompletable extends k2.a_2 {

    final c_2 source;

    final h_2 scheduler;

    public SubscribeOnCompletable(c_2 source, h_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void d(k2.b_2 observer) {
        // The observer receives parent before the scheduler task exists, and the task handle is
        // then added to parent.tasks so that parent.g() reaches it too.
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        observer.b(parent);

        n2.b_2 f = scheduler.c(parent);
        parent.tasks.a(f);
    }

    /**
     * The stored reference holds the upstream handle set through b. This single object is source's
     * observer, downstream's handle and the scheduler's Runnable.
     */
    static final class SubscribeOnObserver extends AtomicReference implements k2.b_2, n2.b_2, Runnable {

        final k2.b_2 downstream;

        final f_2 tasks;

        final c_2 source;

        SubscribeOnObserver(k2.b_2 downstream, c_2 source) {
            this.downstream = downstream;
            this.source = source;
            this.tasks = new f_2();
        }

        @Override
        public void b(n2.b_2 d) {
            q2.c_2.e(this, d);
        }

        @Override
        public void g() {
            q2.c_2.a(this);
            tasks.g();
        }

        @Override
        public boolean i() {
            return q2.c_2.b((n2.b_2) get());
        }

        @Override
        public void run() {
            // source is subscribed only when the scheduler runs this, with this as its observer.
            source.a(this);
        }

        @Override
        public void a(Throwable e) {
            // Errors and completion are passed on unchanged.
            downstream.a(e);
        }

        @Override
        public void c() {
            downstream.c();
        }
    }
}
