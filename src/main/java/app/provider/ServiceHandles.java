/*
 * Holds five shared RxJava schedulers as static fields, all set up when the class is loaded.
 * Single, computation, io and newThread go through RxJavaPlugins init hooks. Each hook gets a
 * Callable provider, and the provider's call returns a scheduler from a nested holder class.
 * Trampoline takes the library singleton directly. Field initializers run in textual order, and
 * the static block at the end runs after them. Only computation and io have public getters, and
 * those pass the stored scheduler through the matching on-hook on every call.
 */
package app.provider;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Shared schedulers. Each one is wrapped by an RxJavaPlugins init call and built from a holder
 * class.
 */
public abstract class ServiceHandles {
    /**
     * With no init handler installed, RxJavaPlugins calls the provider itself, and the provider
     * loading its holder class is what first creates the scheduler.
     */
    static final Scheduler single = RxJavaPlugins.initSingleScheduler(new SingleProvider());
    static final Scheduler computation = RxJavaPlugins.initComputationScheduler(new ComputationProvider());
    static final Scheduler io = RxJavaPlugins.initIoScheduler(new IoProvider());
    static final Scheduler trampoline;
    static final Scheduler newThread;

    /**
     * The hook is applied on every call rather than once, so a handler installed after class
     * loading still takes effect; with none, the stored scheduler is returned.
     */
    public static Scheduler getComputation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    public static Scheduler getIo() {
        return RxJavaPlugins.onIoScheduler(io);
    }


    /**
     * Providers add a step between the init hook and the holder, so the scheduler is only built
     * when the hook actually calls the provider.
     */
    static final class ComputationProvider implements Callable {

        public Scheduler call() {
            return ComputationHolder.instance;
        }
    }

    static final class SingleProvider implements Callable {
        public Scheduler call() {
            return SingleHolder.instance;
        }
    }

    static final class NewThreadProvider implements Callable {
        public Scheduler call() {
            return NewThreadHolder.instance;
        }
    }

    static final class IoProvider implements Callable {
        public Scheduler call() {
            return IoHolder.instance;
        }
    }

    /**
     * Each holder creates its scheduler only when the class is first touched, which happens inside
     * the matching provider's call.
     */
    static abstract class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static abstract class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static abstract class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static abstract class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

    static {
        // trampoline takes the TrampolineScheduler singleton directly, with no hook. newThread
        // goes through the new-thread init hook.
        trampoline = TrampolineScheduler.instance();
        newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadProvider());
    }
}
