/*
 * Connects a frame-rate slider to the stored frame-rate setting. Slider positions map linearly to
 * rates starting at minRate, and rate 0 stands for no fixed rate. Each rate maps to a frame
 * interval capped by the provider's value for the context. Selections from the view are saved to
 * Settings, and subscribe pushes stored rates back to the view as a position and an interval until
 * dispose.
 */
package app.display;

import android.content.Context;

import app.preferences.Settings;
import app.rx.SchedulerProvider;

import framerate.DisplayFrameRateProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FrameRatePresenter {

    private final Context context;
    private final DisplayFrameRateProvider frameRateProvider;
    private final SchedulerProvider schedulers;
    private final Settings settings;
    private final FrameRateView view;
    private Disposable subscription;
    /**
     * Lowest rate on the scale, and any position that maps to this rate or below becomes rate 0.
     */
    private final int minRate = 16;
    /**
     * The view's default slider position, which positionForRate also returns for a stored rate of
     * 0.
     */
    private final int defaultPosition = 25;
    private final Lazy maxFrameInterval;

    public FrameRatePresenter(Context context, DisplayFrameRateProvider displayFrameRateProvider,
                              SchedulerProvider schedulers, Settings settings,
                              FrameRateView view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(displayFrameRateProvider,
                "displayFrameRateProvider");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(view, "view");
        this.context = context;
        this.frameRateProvider = displayFrameRateProvider;
        this.schedulers = schedulers;
        this.settings = settings;
        this.view = view;
        Function0 initializer = new Function0() {
            @Override
            public Object invoke() {
                return frameRateProvider.getFrameInterval(FrameRatePresenter.this.context);
            }
        };
        // The provider's frame interval for this context. intervalForRate caps its result at this
        // value.
        this.maxFrameInterval = LazyKt.lazy(initializer);
        this.view.setDefaultPosition(this.defaultPosition);
    }

    private int getMaxFrameInterval() {
         // The first call asks the provider, and later calls reuse that result.
         return ((Number) this.maxFrameInterval.getValue()).intValue();
    }

    private int intervalForRate(int targetRate) {
        // Rate 0 gives the cap itself. Other rates give 1000 / rate with integer division, so rate
        // 66 gives 15 unless the cap is lower.
        return targetRate == 0 ? this.getMaxFrameInterval() : Math.min(1000 / targetRate, this.getMaxFrameInterval());
    }

    public final void onFrameRateSelected(Integer position) {
        // A null position is ignored, and nothing is saved.
        if (position != null) {
            int rate = this.rateForPosition(position);
            this.settings.setFrameRate(rate);
            int refreshInterval = this.intervalForRate(rate);
            view.setFrameInterval(refreshInterval);
        }
    }

    public final void subscribe() {
        Observable frameRates = this.settings.observeFrameRate()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        Function1 callback = new Function1() {
            @Override
            public Object invoke(Object o) {
                this.invoke((Integer) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer rate) {
                Intrinsics.checkNotNull(rate);
                // The stored rate is turned into a position and back, so the interval matches the
                // rate that slider position represents. After float truncation this can differ
                // slightly from the stored rate.
                int framePosition = positionForRate(rate);
                view.setPosition(framePosition);
                int positionRate = rateForPosition(framePosition);
                int positionInterval = intervalForRate(positionRate);
                view.setFrameInterval(positionInterval);
            }
        };
        // Kept so that dispose can end the subscription, and dispose before subscribe does
        // nothing.
        this.subscription = frameRates.subscribe(o -> callback.invoke(o));
    }

    public final void dispose() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public int positionForRate(int fps) {
        int result;
        if (fps == 0) {
            result = this.defaultPosition;
        } else {
            // With a maximum position of 100, 66 fps gives 1 - 50 / 100 = 0.5 and position 50, and
            // higher rates give lower positions.
            float normalizedRate = 1.0F - ((float)fps - this.minRate) / view.getMaxPosition();
            result = (int)(normalizedRate * this.view.getMaxPosition());
        }

        return result;
    }


    public Integer rateForPosition(int position) {
        float normalizedPosition = 1.0F - (float)position / this.view.getMaxPosition();
        // Inverse of positionForRate. With a maximum of 100, position 50 gives 16 + 0.5 * 100 =
        // 66, and position 100 gives 16, which the next line turns into 0.
        int desiredRate = (int)((float)this.minRate + normalizedPosition * this.view.getMaxPosition());
        return desiredRate <= this.minRate ? 0 : desiredRate;
    }
}
