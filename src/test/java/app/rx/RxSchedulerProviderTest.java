/*
 * Checks that the provider's main-thread scheduler queues delivery on the main looper instead of
 * running it inline, and that its io and computation schedulers are RxJava's shared ones.
 */
package app.rx;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxSchedulerProviderTest {
    @Test
    public void mainThreadDeliversOnTheMainThread() {
        RxSchedulerProvider schedulers = new RxSchedulerProvider();
        List<Looper> loopers = new ArrayList<>();
        Observable.just(1).observeOn(schedulers.mainThread()).subscribe(value -> loopers.add(Looper.myLooper()));
        // Nothing has been delivered yet, because observeOn only posted the emission to the main
        // looper; idling that looper on the next line runs it, so the recorded looper must be the
        // main one.
        assertEquals(0, loopers.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), loopers.get(0));
        assertSame(Schedulers.io(), schedulers.io());
        assertSame(Schedulers.computation(), schedulers.computation());
    }
}
