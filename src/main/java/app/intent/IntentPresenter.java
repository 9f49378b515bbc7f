/*
 * Chooses which of three states the view shows, based on the provider's current intent.
 */
package app.intent;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentPresenter {
    public IntentPresenter(IntentProvider intentProvider, IntentView view) {
        Intrinsics.checkNotNullParameter(intentProvider, "intentProvider");
        Intrinsics.checkNotNullParameter(view, "view");
        this.intentProvider = intentProvider;
        this.view = view;
    }

    private final IntentProvider intentProvider;
    private final IntentView view;

    public final void dispatchIntent() {
        Intent intent = intentProvider.getIntent();

        // canHandle is asked first, even when the intent is null. Only when it refuses does a
        // non-null intent count as pending and a null one as unavailable.
        if (intentProvider.canHandle(intent)) {
            view.showAvailable();
        } else if (intent != null) {
            view.showPending();
        } else {
            view.showUnavailable();
        }
    }
}
