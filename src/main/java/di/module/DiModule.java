/*
 * A module body adds to the mutable definitions list; Scope copies that list and sets the registry
 * when it loads the module.
 */
package di.module;

import java.util.ArrayList;
import java.util.List;

import app.injection.ResolutionContext;

/**
 * A module under construction: the definitions its body adds, and the context they are later
 * resolved from. The context is attached when the module is loaded into a Scope.
 */
public final class DiModule {
    private final List definitions = new ArrayList();
    /**
     * Null until Scope.loadModules sets it, so ContextAccess works only on a module that has been
     * loaded.
     */
    private ResolutionContext registry;

    public final List getDefinitions() {
        return this.definitions;
    }

    public final ResolutionContext getRegistry() {
        return this.registry;
    }

    public final void setRegistry(ResolutionContext registry) {
        this.registry = registry;
    }
}
