/*
 * Supplies the three schedulers from RxAndroid and RxJava's global factories. Each call fetches
 * the scheduler anew instead of caching it, and the Kotlin null checks turn a null from those
 * factories into an immediate exception.
 */
package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RxSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler mainThread() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // A plain checkNotNull with no message, unlike the other two methods, which name the call
        // in their error.
        Intrinsics.checkNotNull(scheduler);
        return scheduler;
    }

    @Override
    public Scheduler computation() {
        // computation and io return the standard shared computation and io schedulers.
        Scheduler scheduler = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(scheduler, "computation(...)");
        return scheduler;
    }

    @Override
    public Scheduler io() {
        Scheduler scheduler = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(scheduler, "io(...)");
        return scheduler;
    }
}
