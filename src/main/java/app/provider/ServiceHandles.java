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
     * Holder classes initialise on first access, so each pool is created only when its Callable
     * reads the holder.
     */
    static final Scheduler logger = RxJavaPlugins.initSingleScheduler(new LoggerProvider());
    static final Scheduler clock = RxJavaPlugins.initComputationScheduler(new ClockProvider());
    /**
     * Despite the field name, this wraps ThreadHolder's IoScheduler. ContextHolder feeds the
     * new-thread scheduler below.
     */
    static final Scheduler context = RxJavaPlugins.initIoScheduler(new ThreadProvider());
    static final Scheduler threads;
    static final Scheduler scheduler;

    /**
     * The getters pass the stored scheduler through the on* hook on every call, not only at
     * initialisation.
     */
    public static Scheduler getClock() {
        return RxJavaPlugins.onComputationScheduler(clock);
    }

    public static Scheduler getContext() {
        return RxJavaPlugins.onIoScheduler(context);
    }


    static final class ClockProvider implements Callable {

        public Scheduler call() {
            return ClockHolder.instance;
        }
    }

    static final class LoggerProvider implements Callable {
        public Scheduler call() {
            return LoggerHolder.instance;
        }
    }

    static final class ContextProvider implements Callable {
        public Scheduler call() {
            return ContextHolder.instance;
        }
    }

    static final class ThreadProvider implements Callable {
        public Scheduler call() {
            return ThreadHolder.instance;
        }
    }

    static abstract class ContextHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static abstract class ThreadHolder {
        static final Scheduler instance;

        static {
            IoScheduler created = new IoScheduler();
            instance = created;
        }
    }

    static abstract class ClockHolder {
        static final Scheduler instance;

        static {
            ComputationScheduler created = new ComputationScheduler();
            instance = created;
        }
    }

    static abstract class LoggerHolder {
        static final Scheduler instance;

        static {
            SingleScheduler created = new SingleScheduler();
            instance = created;
        }
    }

    static {
        // threads takes the TrampolineScheduler singleton directly, with no hook. scheduler
        // goes through the new-thread init hook.
        threads = TrampolineScheduler.instance();
        scheduler = RxJavaPlugins.initNewThreadScheduler(new ContextProvider());
    }
}
