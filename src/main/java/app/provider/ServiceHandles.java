package app.provider;

import java.util.concurrent.Callable;

import plugins.SchedulerHooks;

import reactive.TaskScheduler;

import schedulers.ComputationPoolScheduler;
import schedulers.CurrentThreadScheduler;
import schedulers.IoPoolScheduler;
import schedulers.SingleWorkerScheduler;
import schedulers.ThreadPerTaskScheduler;

/**
 * Shared schedulers. Each one is wrapped by a SchedulerHooks init call and built from a holder
 * class.
 */
public abstract class ServiceHandles {
    /**
     * Holder classes initialise on first access, so each pool is created only when its Callable
     * reads the holder.
     */
    static final TaskScheduler logger = SchedulerHooks.initSingle(new LoggerProvider());
    static final TaskScheduler clock = SchedulerHooks.initComputation(new ClockProvider());
    /**
     * Despite the field name, this wraps ThreadHolder's IoPoolScheduler. ContextHolder feeds the
     * new-thread scheduler below.
     */
    static final TaskScheduler context = SchedulerHooks.initIo(new ThreadProvider());
    static final TaskScheduler threads;
    static final TaskScheduler scheduler;

    /**
     * The getters pass the stored scheduler through the on* hook on every call, not only at
     * initialisation.
     */
    public static TaskScheduler getClock() {
        return SchedulerHooks.onComputation(clock);
    }

    public static TaskScheduler getContext() {
        return SchedulerHooks.onIo(context);
    }


    static final class ClockProvider implements Callable {

        public TaskScheduler call() {
            return ClockHolder.instance;
        }
    }

    static final class LoggerProvider implements Callable {
        public TaskScheduler call() {
            return LoggerHolder.instance;
        }
    }

    static final class ContextProvider implements Callable {
        public TaskScheduler call() {
            return ContextHolder.instance;
        }
    }

    static final class ThreadProvider implements Callable {
        public TaskScheduler call() {
            return ThreadHolder.instance;
        }
    }

    static abstract class ContextHolder {
        static final TaskScheduler instance = new ThreadPerTaskScheduler();
    }

    static abstract class ThreadHolder {
        static final TaskScheduler instance;

        static {
            IoPoolScheduler created = new IoPoolScheduler();
            instance = created;
        }
    }

    static abstract class ClockHolder {
        static final TaskScheduler instance;

        static {
            ComputationPoolScheduler created = new ComputationPoolScheduler();
            instance = created;
        }
    }

    static abstract class LoggerHolder {
        static final TaskScheduler instance;

        static {
            SingleWorkerScheduler created = new SingleWorkerScheduler();
            instance = created;
        }
    }

    static {
        // threads takes the CurrentThreadScheduler singleton directly, with no hook. scheduler
        // goes through the new-thread init hook.
        threads = CurrentThreadScheduler.instance();
        scheduler = SchedulerHooks.initNewThread(new ContextProvider());
    }
}
