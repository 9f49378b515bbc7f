/*
 * Pairs an IntentProvider with a FragmentHost. getAction returns a Runnable that, on every run,
 * asks the provider for a fresh intent and passes only a non-null one to the host to start.
 */
package provider;

import android.content.Intent;

import app.intent.IntentProvider;

import navigation.FragmentHost;

/**
 * The action of a dialog's Proceed button: start the intent that sets the wallpaper.
 */
public final class IntentActionPresenter {
    private final IntentProvider intentProvider;
    private final FragmentHost host;

    public IntentActionPresenter(IntentProvider intentProvider, FragmentHost host) {
        this.intentProvider = intentProvider;
        this.host = host;
    }

    /**
     * The intent is resolved when the action runs; with none to start, it does nothing.
     */
    public final Runnable getAction() {
        // A new lambda is built on each call, but every copy reads the same provider and host.
        return () -> {
            Intent intent = intentProvider.resolveIntent();
            if (intent != null) {
                host.startActivity(intent);
            }
        };
    }
}
