/*
 * Gives code that holds only a Context a way to reach the app's Scope. Companion.from casts the
 * application context to ScopeHolder, which throws ClassCastException when the Application does
 * not implement it.
 */
package app.inject;

import android.content.Context;

import di.scope.Scope;

/**
 * Implemented by the Application, which owns the one Scope of the app.
 */
public interface ScopeHolder {
    Companion Companion = new Companion();

    Scope getScope();

    final class Companion {
        /**
         * The context's Application, which must be a ScopeHolder.
         */
        public final ScopeHolder from(Context context) {
            return (ScopeHolder) context.getApplicationContext();
        }
    }
}
