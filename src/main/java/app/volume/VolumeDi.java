package app.volume;

import dsl.ModuleDsl;

import functions.Action;

public abstract class VolumeDi {
    /**
     * Builds the module whose only definition is the VolumePresenter factory.
     */
    public static final Action createModule() {
        return ModuleDsl.buildModule(null, false, false, VolumeModuleDefinition.INSTANCE, 7, null);
    }
}
