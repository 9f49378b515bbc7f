/*
 * Builds the volume module, with VolumeModuleDefinition as its body, through the DSL helper.
 */
package app.volume;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

public abstract class VolumeDi {
    public static final Function0 createModule() {
        return ModuleDslKt.module$default(null, false, false, VolumeModuleDefinition.INSTANCE, 7, null);
    }
}
