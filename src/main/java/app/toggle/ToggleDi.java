package app.toggle;

import dsl.ModuleDsl;

import functions.Action;

public abstract class ToggleDi {
    /**
     * Builds the module whose only definition is the TogglePresenter factory.
     */
    public static final Action createModule() {
        return ModuleDsl.buildModule(null, false, false, ToggleModuleDefinition.INSTANCE, 7, null);
    }
}
