/*
 * Presenter for the settings screen: refresh passes straight through to the view, and run starts
 * the reset built by the use case on the io scheduler.
 */
package app.settings2;

import app.rx.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPresenter {
    private final SchedulerProvider schedulers;
    private final SettingsUseCase useCase;
    private final SettingsView view;

    public SettingsPresenter(SchedulerProvider schedulers, SettingsUseCase useCase, SettingsView view) {
        super();
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        Intrinsics.checkNotNullParameter(view, "view");
        this.schedulers = schedulers;
        this.useCase = useCase;
        this.view = view;
    }

    public final void refresh() {
        this.view.refresh();
    }

    public final void run() {
        // The subscription is not kept, so the reset cannot be cancelled from here, and the view
        // is not told when it finishes.
        this.useCase.toAction().subscribeOn(this.schedulers.io()).subscribe();
    }
}
