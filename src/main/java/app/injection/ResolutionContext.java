/*
 * Holds the three collaborators used to resolve dependencies: an instance Scope, a ScopeRegistry
 * and a PropertyResolver, each checked for null at construction. Only the instance registry and
 * the property resolver have getters.
 */
package app.injection;

import di.component.DiComponent;
import di.property.PropertyResolver;
import di.scope.Scope;
import di.scope.ScopeRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionContext implements DiComponent{

    private final Scope instanceRegistry;
    private final ScopeRegistry scopeRegistry;
    private final PropertyResolver propertyResolver;

    public ResolutionContext(Scope instanceRegistry, ScopeRegistry scopeRegistry, PropertyResolver propertyResolver){
      super();
        // Each argument is passed to Intrinsics.checkParameterIsNotNull together with its name.
        Intrinsics.checkParameterIsNotNull(instanceRegistry, "instanceRegistry");
        Intrinsics.checkParameterIsNotNull(scopeRegistry, "scopeRegistry");
        Intrinsics.checkParameterIsNotNull(propertyResolver, "propertyResolver");

      this.instanceRegistry = instanceRegistry;
      this.scopeRegistry = scopeRegistry;
      this.propertyResolver = propertyResolver;

    }

    /**
     * Returns the Scope given to the constructor, which cannot change afterwards because the field
     * is final.
     */
    public final Scope getInstanceRegistry(){
        return this.instanceRegistry;
    }

    public final PropertyResolver getPropertyResolver() {
        return this.propertyResolver;
    }

}
