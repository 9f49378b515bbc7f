package app.rx;

import io.reactivex.Scheduler;

/**
 * Scheduler source resolved from the container; in RxSchedulerProvider, mainThread is the Android
 * main thread.
 */
public interface SchedulerProvider {
	Scheduler mainThread();

	Scheduler computation();

	Scheduler io();
}
