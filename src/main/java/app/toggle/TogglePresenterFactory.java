package app.toggle;

import app.rx.SchedulerProvider;
import app.settings.Settings;

import functions.Action;
import functions.UnaryFunction;

import modules.ServiceModule;

import parameters.ParameterList;
import parameters.ParameterSuppliers;

import reflect.TypeRef;

import runtime.Checks;
import runtime.ClassRefs;
import runtime.LambdaBase;

import scope.InstanceRequest;
import scope.ResolutionScope;

/**
 * Builds a TogglePresenter from the root scope's SchedulerProvider and Settings, plus a view
 * supplied by the caller.
 */
final class TogglePresenterFactory extends LambdaBase implements UnaryFunction {
    final ServiceModule module;

    TogglePresenterFactory(ServiceModule module) {
        super(1);
        this.module = module;
    }

    @Override
    public Object invoke(Object o) {
        return createPresenter((ParameterList) o);
    }

    public final TogglePresenter createPresenter(ParameterList it) {
        Checks.checkNotNullParameter(it, "it");
        ServiceModule module = this.module;
        Action execution = ParameterSuppliers.empty();
        ResolutionScope registry = module.getContainer().getRootScope();
        TypeRef kclass = ClassRefs.classOf(SchedulerProvider.class);
        // Both services are resolved from the root scope with empty parameters. Only the view
        // comes from the caller's list.
        SchedulerProvider schedulers = (SchedulerProvider) ResolutionScope.resolveWithDefaults(registry, new InstanceRequest("", kclass, null, execution), null, 2, null);
        ServiceModule module2 = this.module;
        Action execution2 = ParameterSuppliers.empty();
        ResolutionScope registry2 = module2.getContainer().getRootScope();
        TypeRef kclass2 = ClassRefs.classOf(Settings.class);
        Settings settings = (Settings) ResolutionScope.resolveWithDefaults(registry2, new InstanceRequest("", kclass2, null, execution2), null, 2, null);
        // The view must be the first parameter. An entry of another type fails here with
        // ClassCastException, before the presenter exists.
        CheckableView view = (CheckableView) it.get(0);
        return new TogglePresenter(schedulers, settings, view);
    }
}
