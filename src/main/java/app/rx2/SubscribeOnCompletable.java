package app.rx2;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to completable on stated scheduler
 */
public final class SubscribeOnCompletable extends Completable {

    final CompletableSource source;

    final Scheduler scheduler;

    public SubscribeOnCompletable(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // The observer receives parent before the scheduler task exists, and the task handle is
        // then added to parent.tasks so that parent.dispose() reaches it too.
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        observer.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);
        parent.tasks.replace(f);
    }

    /**
     * The stored reference holds the upstream handle set through onSubscribe. This single object is source's
     * observer, downstream's handle and the scheduler's Runnable.
     */
    static final class SubscribeOnObserver extends AtomicReference implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final SequentialDisposable tasks;

        final CompletableSource source;

        SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
            this.downstream = downstream;
            this.source = source;
            this.tasks = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            tasks.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override
        public void run() {
            // source is subscribed only when the scheduler runs this, with this as its observer.
            source.subscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            // Errors and completion are passed on unchanged.
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
