package app.injection;

import m3.k_2;

import w3.f_2;

/**
 * Keeps the three registries given at construction. scopeRegistry has no getter here.
 */
public final class ResolutionContext  extends Object implements j4.b_2{

    private final f_2 instanceRegistry;
    private final a4.c_2 scopeRegistry;
    private final z3.a_2 propertyResolver;

    public ResolutionContext(f_2 instanceRegistry, a4.c_2 scopeRegistry, z3.a_2 propertyResolver){
      super();
        // Each argument is passed to k_2.g together with its name.
        k_2.g(instanceRegistry, "instanceRegistry");
        k_2.g(scopeRegistry, "scopeRegistry");
        k_2.g(propertyResolver, "propertyResolver");

      this.instanceRegistry = instanceRegistry;
      this.scopeRegistry = scopeRegistry;
      this.propertyResolver = propertyResolver;

    }

    public final f_2 getInstanceRegistry(){
        return this.instanceRegistry;
    }

    public final z3.a_2 getPropertyResolver() {
        return this.propertyResolver;
    }

}
