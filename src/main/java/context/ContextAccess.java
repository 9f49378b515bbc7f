/*
 * Fetches the Android Context from the scope a module was loaded into, asking that scope for the
 * unnamed Context definition with no parameters.
 */
package context;

import android.content.Context;

import di.module.DiModule;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.internal.Reflection;

public abstract class ContextAccess {
    /**
     * The Context defined in the container the module was loaded into.
     */
    public static final Context getContext(DiModule module) {
        return (Context) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Context.class), null, ParametersKt.emptyParameters()), null, 2, null);
    }
}
