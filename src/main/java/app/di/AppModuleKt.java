/*
 * Builds the dependency module whose body is PresenterModuleDefinition, which registers the
 * settings presenter.
 */
package app.di;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

public abstract class AppModuleKt {
    public static final Function0 appModule() {
        return ModuleDslKt.module$default(null, false, false, PresenterModuleDefinition.INSTANCE, 7, null);
    }
}
