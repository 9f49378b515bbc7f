package app.rx;

import io.reactivex.Scheduler;

/**
 * Scheduler source resolved from the container; in RxSchedulerProvider, single maps to the Android
 * main thread.
 */
public interface SchedulerProvider {
	Scheduler single();

	Scheduler computation2();

	Scheduler io2();
}
