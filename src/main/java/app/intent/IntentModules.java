/*
 * Builds the DI module whose contents ModuleDefinition registers, leaving the first three DSL
 * arguments at their defaults.
 */
package app.intent;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

public abstract class IntentModules {
    public static final Function0 createIntentModule() {
        return ModuleDslKt.module$default(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }
}
