/*
 * Checks that ServiceHandles hands out RxJava's io and computation schedulers through
 * RxJavaPlugins. The first asserts see the default scheduler classes, and a handler set after
 * those calls still takes effect on the next call, so the hooked result is not kept between calls.
 */
package app.provider;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ServiceHandlesTest {
    @After
    public void resetHooks() {
        // Resetting after each test keeps the trampoline handlers from leaking into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void gettersPassTheSharedSchedulersThroughTheHooks() {
        assertTrue(ServiceHandles.getIo() instanceof IoScheduler);
        assertTrue(ServiceHandles.getComputation() instanceof ComputationScheduler);
        Scheduler hooked = Schedulers.trampoline();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> hooked);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> hooked);
        assertSame(hooked, ServiceHandles.getComputation());
        assertSame(hooked, ServiceHandles.getIo());
    }
}
