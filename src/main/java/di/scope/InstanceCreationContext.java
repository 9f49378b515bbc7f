/*
 * Carries one lookup to Scope, which matches definitions on the name and the class. Scope invokes
 * the parameter supplier only when it builds a new instance.
 */
package di.scope;

import di.path.Path;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * One request for an instance: the definition name, the requested class and the supplier of the
 * parameters handed to a Factory. Callers pass a null path, so every loaded definition is searched.
 */
public final class InstanceCreationContext {
    private final String name;
    private final KClass clazz;
    /**
     * Invoked once per build rather than once per lookup, so a cached Single never calls it.
     */
    private final Function0 parameters;

    public InstanceCreationContext(String name, KClass clazz, Path path, Function0 parameters) {
        this.name = name;
        this.clazz = clazz;
        this.parameters = parameters;
    }

    public final String getName() {
        return this.name;
    }

    public final KClass getClazz() {
        return this.clazz;
    }

    public final Function0 getParameters() {
        return this.parameters;
    }
}
