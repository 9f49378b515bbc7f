/*
 * Acts as a DI factory lambda that builds a new IntentPresenter on each invocation. It takes the
 * IntentProvider from the module's registry scope and the view from the first call parameter.
 */
package app.intent;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class IntentPresenterFactory extends Lambda implements Function1 {
    IntentPresenterFactory(DiModule module) {
        super(1);
        this.module = module;
    }

    final DiModule module;

    @Override
    public Object invoke(Object obj) {
        // The argument is cast, so anything other than a ParametersHolder throws
        // ClassCastException.
        return createPresenter((ParametersHolder) obj);
    }

    public final IntentPresenter createPresenter(ParametersHolder it) {
        Intrinsics.checkNotNullParameter(it, "it");

        Scope scope = module.getRegistry().getInstanceRegistry();
        IntentProvider intentProvider = (IntentProvider) Scope.get$default(scope, new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(IntentProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
        // The parameter at index 0 must be an IntentView, or the cast fails.
        IntentView view = (IntentView) it.get(0);

        return new IntentPresenter(intentProvider, view);
    }
}
