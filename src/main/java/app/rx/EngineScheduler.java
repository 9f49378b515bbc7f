/*
 * Adapts RxJava scheduling to a GL engine: each worker wraps every task and hands it to the
 * engine's queueEvent, so the engine's queue decides when the task runs. Only zero-delay requests
 * are accepted. The wrapper lets a task be cancelled until the engine reaches it, and it routes
 * any exception from the task to RxJavaPlugins.onError instead of letting it escape into the
 * engine. Worker disposal and task disposal are separate flags.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

import app.wallpaper.GlWallpaperService.GlEngine;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import kotlin.jvm.internal.Intrinsics;

// Runs scheduled tasks on the GL engine's event queue.
public final class EngineScheduler extends Scheduler {
    private final GlEngine engine;

    public EngineScheduler(GlEngine engine) {
        super();
        Intrinsics.checkNotNullParameter(engine, "engine");
        this.engine = engine;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Every worker shares the one engine given to the scheduler; the workers differ only in
        // their own disposed flags.
        return new EngineWorker(this.engine);
    }

    private static final class EngineWorker extends Scheduler.Worker {
        /**
         * Volatile, so a dispose on one thread is seen by schedule running on another.
         */
        private volatile boolean disposed;
        private final GlEngine engine;

        public EngineWorker(GlEngine engine) {
            super();
            Intrinsics.checkNotNullParameter(engine, "engine");
            this.engine = engine;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Intrinsics.checkNotNullParameter(run, "run");
            Intrinsics.checkNotNullParameter(unit, "unit");
            // Any nonzero delay is rejected whatever the unit, negative values included; only
            // immediate scheduling reaches the queue.
            if (delay != 0L) {
                throw new IllegalArgumentException("Delays are not supported");
            } else {
                if (!this.disposed) {
                    DisposableTask task = new DisposableTask(run);
                    this.engine.queueEvent(task);
                    // Checked again after queueing because dispose may have run in between; in
                    // that case the caller gets an already-disposed handle instead of the task.
                    if (!this.disposed) {
                        return task;
                    }
                }

                Disposable disposable = Disposables.disposed();
                Intrinsics.checkNotNullExpressionValue(disposable, "disposed(...)");
                return disposable;
            }
        }

        @Override
        public void dispose() {
            // Only stops later schedule calls; tasks already queued still run unless they are
            // disposed through their own handles.
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        private static final class DisposableTask implements Disposable, Runnable {
            private boolean disposed;
            private final Runnable wrapped;

            public DisposableTask(Runnable wrapped) {
                super();
                Intrinsics.checkNotNullParameter(wrapped, "wrapped");
                this.wrapped = wrapped;
            }

            @Override
            public void dispose() {
                this.disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return this.disposed;
            }

            @Override
            public void run() {
                // A task disposed before the engine reaches it is skipped entirely; disposing it
                // after run has started does not interrupt it.
                if (!this.disposed) {
                    try {
                        this.wrapped.run();
                    } catch (Throwable e) {
                        // The exception is caught here so that a failing task does not break the
                        // engine's event processing.
                        RxJavaPlugins.onError(e);
                    }

                }
            }
        }
    }
}
