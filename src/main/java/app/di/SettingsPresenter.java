/*
 * Moves a setting between a float value in Settings and an integer slider index on a SettingsView.
 * Slider changes are mapped to values and written to Settings. bind subscribes to the value stream
 * and pushes each emission back to the view as an index, and unbind disposes that subscription.
 * toValue and toIndex are inverse mappings, with index i standing for the value i/10 + 0.1.
 */
package app.di;

import app.preferences.Settings;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import view.SettingsView;

public final class SettingsPresenter {
    private Disposable subscription;

    private final SettingsView view;

    private final Settings settings;

    private final SchedulerProvider schedulers;

    private final int maxValue;

    public SettingsPresenter(SchedulerProvider schedulers, Settings settings, SettingsView view) {
        this.schedulers = schedulers;
        this.settings = settings;
        this.view = view;
        this.maxValue = 40;
        // Index 40 maps to 4.1, so the slider's top position is the value 4.1.
        getView(this).setMax(maxValue);
    }

    public static final SettingsView getView(SettingsPresenter presenter) {
        return presenter.view;
    }

    private static final void invoke(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    public void onSliderChanged(Integer progress) {
        // A null progress is ignored and nothing is written; index 5, for example, stores 0.6.
        if (progress == null) return;
        float value = toValue(progress);
        settings.setValue(value);
    }

    public void bind() {
        // Reads run on the io scheduler, and values reach the view on the main thread.
        Observable observable = settings.observeValue().subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());

        class ValueObserver extends Lambda implements Function1 {
            ValueObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Float) value);
                return Unit.INSTANCE;
            }

            public final void accept(Float it) {
                SettingsView view = getView(SettingsPresenter.this);

                view.setProgress(SettingsPresenter.this.toIndex(it));
            }
        }

        ValueObserver observer = new ValueObserver();

        // Stored so unbind can dispose it; each emitted value reaches the view through
        // ValueObserver.
        subscription = observable.subscribe(d -> invoke(observer, d));
    }

    public void unbind() {
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Rounds to the nearest step, so a float result just under a whole number gives that step.
     * Example: 0.1 gives 0.
     */
    public int toIndex(float value) {
        return Math.round((value - 0.1F) * 10.0F);
    }

    public Float toValue(int index) {
        // Example: index 3 gives 0.3 + 0.1 = 0.4, and toIndex(0.4) rounds 3.0 back to 3.
        return (float)index / 10.0F + 0.1F;
    }
}
