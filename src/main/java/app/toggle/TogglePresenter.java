package app.toggle;

import app.rx.SchedulerProvider;
import app.settings.Settings;

import disposables.SubscriptionGroup;

import functions.UnaryFunction;

import reactive.EventStream;

import runtime.Checks;

/**
 * Keeps the toggle setting and a checkable view in step in both directions.
 */
public final class TogglePresenter {
    private final SubscriptionGroup disposables;
    private final SchedulerProvider schedulers;
    private final Settings settings;
    private final CheckableView view;

    public TogglePresenter(SchedulerProvider schedulers, Settings settings, CheckableView view) {
        Checks.checkNotNullParameter(schedulers, "schedulers");
        Checks.checkNotNullParameter(settings, "settings");
        Checks.checkNotNullParameter(view, "view");
        this.schedulers = schedulers;
        this.settings = settings;
        this.view = view;
        this.disposables = new SubscriptionGroup();
    }

    private static final void dispatch(UnaryFunction tmp0, Object o) {
        Checks.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
    }

    /**
     * Writes the setting only. The view changes only through the toggleChanges subscription.
     */
    public final void updateChecked(boolean z) {
        settings.setToggled(z);
    }

    public final void bind() {
        SubscriptionGroup disposables = this.disposables;
        // Changes are subscribed on io2 and delivered to the view on the single scheduler.
        EventStream observable = settings.toggleChanges().subscribeOn(schedulers.io2()).observeOn(schedulers.single());
        Object listener = new CheckedFunction(view);
        // Each bind adds another subscription to the group, and unbind clears the group as a
        // whole.
        disposables.add(observable.subscribe(o -> dispatch((UnaryFunction) listener, o)));
    }

    public final void unbind() {
        disposables.clear();
    }
}
