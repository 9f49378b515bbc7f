/*
 * A small container. loadModules collects definitions from module factories, and get takes the
 * first definition whose name matches and whose types include the requested class, then builds the
 * instance or reuses it. Lookups and builds run under the scope's monitor, and a ResolutionStack
 * wraps each build to report cycles. Singles are cached per definition.
 */
package di.scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.injection.ClassNames;
import app.injection.ResolutionContext;
import app.resolution.ResolutionStack;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;
import di.parameter.ParametersKt;

import errors.ResolutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the loaded definitions and builds instances from them: a Single once, then from its
 * cache; a Factory anew on every request, with the request's parameters.
 */
public final class Scope {
    private final List definitions = new ArrayList();
    /**
     * Keyed by definition and filled only after a successful build, so a Single whose build failed
     * is tried again on the next request.
     */
    private final Map singles = new HashMap();
    private final ResolutionStack stack = new ResolutionStack();

    /**
     * Builds each module, attaches it to the context its factories resolve from, and keeps its
     * definitions.
     */
    public final void loadModules(ResolutionContext context, List modules) {
        for (Object module : modules) {
            // Each factory runs outside the lock; only adding its definitions is synchronized.
            DiModule diModule = (DiModule) ((Function0) module).invoke();
            diModule.setRegistry(context);
            synchronized (this) {
                this.definitions.addAll(diModule.getDefinitions());
            }
        }
    }

    /**
     * Callers pass mask 2 and a null filter: every definition is a candidate.
     */
    public static Object get$default(Scope scope, InstanceCreationContext request, Function1 filter, int mask, Object marker) {
        return scope.get(request);
    }

    /**
     * Resolves clazz with the given values as its parameters.
     */
    public final Object get(Class clazz, Object... parameters) {
        // The values are captured by the supplier and wrapped only when a new instance is built.
        return get(new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(clazz), null, () -> ParametersKt.parametersOf(parameters)));
    }

    /**
     * Throws ResolutionException for a class no definition binds, or for a cycle. A failed
     * resolution clears the stack, so the next request starts clean.
     */
    public final synchronized Object get(InstanceCreationContext request) {
        ServiceDefinition definition = find(request);
        if (definition.getKind() == InstanceKind.Single && this.singles.containsKey(definition)) {
            return this.singles.get(definition);
        }
        Object[] instance = new Object[1];
        try {
            // A definition that asks for other instances re-enters this synchronized method on the
            // same thread, which Java allows, and pushes onto the same stack.
            this.stack.resolve(definition, () -> {
                instance[0] = definition.getDefinition().invoke(request.getParameters().invoke());
                return Unit.INSTANCE;
            });
        } catch (RuntimeException e) {
            this.stack.clear();
            throw e;
        }
        if (definition.getKind() == InstanceKind.Single) {
            this.singles.put(definition, instance[0]);
        }
        return instance[0];
    }

    private ServiceDefinition find(InstanceCreationContext request) {
        for (Object item : this.definitions) {
            ServiceDefinition definition = (ServiceDefinition) item;
            // The first match wins, in load order. The name must match exactly, so the empty
            // default name finds only unnamed definitions.
            if (definition.getName().equals(request.getName()) && definition.getAllTypes().contains(request.getClazz())) {
                return definition;
            }
        }
        throw new ResolutionException("No definition found for " + ClassNames.canonicalNameOf(request.getClazz()));
    }
}
