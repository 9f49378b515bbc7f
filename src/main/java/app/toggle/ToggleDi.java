/*
 * Builds the toggle module, with ToggleModuleDefinition as its body, through the DSL helper.
 */
package app.toggle;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

public abstract class ToggleDi {
    public static final Function0 createModule() {
        return ModuleDslKt.module$default(null, false, false, ToggleModuleDefinition.INSTANCE, 7, null);
    }
}
