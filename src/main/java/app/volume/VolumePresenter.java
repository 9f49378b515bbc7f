/*
 * Links a slider-style VolumeView to the stored volume setting. Integer slider positions map to
 * float volumes as position / 5 + 0.5, and fromSliderValue maps them back with rounding. The
 * constructor sets the view's maximum at once. bind subscribes to settings.volumeChanges and moves
 * the slider. onVolumeChanged writes user moves back, and unbind disposes the subscription.
 */
package app.volume;

import app.preferences.Settings;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VolumePresenter {
    private final SchedulerProvider schedulers;
    private final Settings settings;
    private final VolumeView view;
    /**
     * Fixed at 140, so position 140 maps to 140 / 5 + 0.5 = 28.5.
     */
    private final int volumeLimit;
    /**
     * Holds only the latest bind subscription; a second bind overwrites it, and unbind then
     * disposes only the newest one.
     */
    private Disposable disposable;

    public VolumePresenter(SchedulerProvider schedulers, Settings settings, VolumeView view) {
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(view, "view");
        this.schedulers = schedulers;
        this.settings = settings;
        this.view = view;
        // This is the slider maximum.
        this.volumeLimit = 140;
        // Runs in the constructor, so the view has its maximum before any value is delivered.
        this.view.setMax(this.volumeLimit);
    }

    /**
     * Static accessor that lets the local SliderListener class reach the view.
     */
    public static final VolumeView getView(VolumePresenter presenter) {
      return presenter.view;
    }

    private static final void dispatch(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    /**
     * A null position is ignored. Otherwise, for example, position 10 becomes 10 / 5 + 0.5 = 2.5
     * before it is stored.
     */
    public final void onVolumeChanged(Integer position) {
        if (position != null) {
            float volume = toSliderValue(position);
            settings.setVolume(volume);
        }
    }

    public final void bind() {
        // Setting changes are subscribed on the io scheduler and delivered to the view on the
        // main thread.
        Observable observable = settings.volumeChanges().subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());

        class SliderListener extends Lambda implements Function1 {
            SliderListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                applyVolume((Float) o);
                return Unit.INSTANCE;
            }

            public final void applyVolume(Float volume) {
                VolumeView volumeView = getView(VolumePresenter.this);
                // Throws if the stream emits null, before any conversion happens.
                Intrinsics.checkNotNull(volume);
                // Round trip example: volume 2.5 gives (2.5 - 0.5) * 5 = 10, so the slider returns
                // to position 10.
                volumeView.setValue(fromSliderValue(volume));
            }
        }

        Function1 listener = new SliderListener();

        disposable = observable.subscribe(o -> dispatch(listener, o));
    }

    public final void unbind() {
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }

    /**
     * This is the inverse of toSliderValue. It rounds to the nearest position: 0.5F gives 0, and 1.6F
     * gives 6 from 5.5.
     */
    public int fromSliderValue(float volume) {
        // Volumes below 0.5 give negative positions. Example: 0.3F gives about -1.0, which rounds
        // to -1.
        return Math.round((volume - 0.5F) * 5.0F);
    }

    /**
     * The float literal avoids integer division. Position 3 gives 0.6 + 0.5 = 1.1, not 0.5.
     */
    public Float toSliderValue(int position) {
        return position / 5.0F + 0.5F;
    }
}
