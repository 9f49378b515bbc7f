package app.di;

import dsl.ModuleDsl;

import functions.Function0;

public abstract class AppModuleKt {
    public static final Function0 appModule() {
        // The module's definitions come from PresenterModuleDefinition.INSTANCE.
        return ModuleDsl.module$default(null, false, false, PresenterModuleDefinition.INSTANCE, 7, null);
    }
}
