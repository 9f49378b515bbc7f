/*
 * Builds a FrameRatePresenter each time the injection container asks for one. Positional parameter
 * 0 must be the Context and parameter 1 the FrameRateView, and a wrong type fails with
 * ClassCastException. SchedulerProvider and Settings come from the registry of the module captured
 * at construction.
 */
package app.display;

import android.content.Context;

import app.preferences.Settings;
import app.rx.SchedulerProvider;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import framerate.DisplayFrameRateProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DisplayPresenterFactory extends Lambda implements Function1 {
    final DiModule module;

    DisplayPresenterFactory(DiModule module){
        super(1);
        this.module = module;
    }

    @Override
    public Object invoke(Object param) {
        // Casts the argument to ParametersHolder, so any other type throws ClassCastException, and
        // null fails the check at the start of create.
        return create((ParametersHolder) param);
    }

    public final FrameRatePresenter create(ParametersHolder it){
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context) it.get(0);
        // Each call makes a new DisplayFrameRateProvider, so no two presenters share one.
        DisplayFrameRateProvider displayFrameRateProvider = new DisplayFrameRateProvider();
        // SchedulerProvider and Settings are looked up by class in the registry of
        // the module given at construction, each with a fresh parameter set.
        SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(module.getRegistry().getInstanceRegistry(),
                new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
        Settings settings = (Settings) Scope.get$default(module.getRegistry().getInstanceRegistry(),
                new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()), null, 2, null);
        FrameRateView view = (FrameRateView) it.get(1);
        return new FrameRatePresenter(context, displayFrameRateProvider, schedulers,
                settings, view);
    }
}
