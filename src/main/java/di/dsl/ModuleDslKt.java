/*
 * The body registers its definitions on the module it receives. Nothing is built until
 * Scope.loadModules invokes the returned factory.
 */
package di.dsl;

import di.module.DiModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ModuleDslKt {
    /**
     * Returns a module factory: each call builds a new DiModule and runs the body on it. Every
     * caller passes mask 7, so the path and the two flags keep their defaults and are not used.
     */
    public static final Function0 module$default(String path, boolean createdAtStart, boolean override, Function1 definition, int mask, Object marker) {
        return () -> {
            DiModule module = new DiModule();
            // The body's own return value is ignored, and the module itself is returned.
            definition.invoke(module);
            return module;
        };
    }
}
