/*
 * Keeps a CheckableView in step with the stored toggle setting and writes user changes back. bind
 * subscribes to settings.toggleChanges and pushes each value through CheckedFunction into
 * view.setChecked. updateChecked writes directly to settings, and the new value then comes back
 * through the subscription. unbind clears every subscription that bind added.
 */
package app.toggle;

import app.preferences.Settings;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TogglePresenter {
    /**
     * Collects each subscription made by bind. clear disposes them but leaves the composite
     * usable, so bind can be called again after unbind.
     */
    private final CompositeDisposable disposables;
    private final SchedulerProvider schedulers;
    private final Settings settings;
    private final CheckableView view;

    public TogglePresenter(SchedulerProvider schedulers, Settings settings, CheckableView view) {
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(view, "view");
        this.schedulers = schedulers;
        this.settings = settings;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Static helper the subscription lambda calls to forward each emission to the listener.
     */
    private static final void dispatch(Function1 function, Object o) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(o);
    }

    public final void updateChecked(boolean checked) {
        settings.setToggled(checked);
    }

    public final void bind() {
        // Changes are subscribed on io and delivered to the view on the main thread.
        Observable observable = settings.toggleChanges().subscribeOn(schedulers.io()).observeOn(schedulers.mainThread());
        Function1 listener = new CheckedFunction(view);
        // Each bind adds another subscription, so calling bind twice without unbind makes the view
        // receive every value twice.
        disposables.add(observable.subscribe(o -> dispatch(listener, o)));
    }

    public final void unbind() {
        disposables.clear();
    }
}
