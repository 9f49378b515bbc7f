/*
 * create yields a DI module whose body registers two definitions, one producing EnginePresenter
 * and one producing EngineValueMapper, both with InstanceKind.Factory and an empty qualifier. Each
 * definition holds a factory that resolves its dependencies by class from the module's instance
 * registry only when an instance is requested. The presenter's EngineView is the one value not
 * looked up; the caller must supply it as the first parameter. The mapper in turn needs a Context
 * from the registry.
 */
package app.settings3;

import android.content.Context;
import android.content.res.Resources;

import app.opengl.OpenGlEnabledStateChanger;
import app.preferences.Settings;
import app.rx.SchedulerProvider;
import app.settings4.WallpaperChecker;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.dsl.ModuleDslKt;
import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * DI module providing the engine preference presenter and its value mapper.
 */
public abstract class SettingsModule {

    public static final Function0 create() {
        // ModuleDefinition.INSTANCE is the body that fills the module with its definitions.
        return ModuleDslKt.module$default(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }

    private static final class ModuleDefinition extends Lambda implements Function1 {
        /**
         * One stateless instance serves every module built by create.
         */
        static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            registerDefinitions((DiModule) module);
            return Unit.INSTANCE;
        }

        /**
         * Adds the presenter definition before the mapper definition. Each factory keeps a
         * reference to this module, so its lookups use the module's registry.
         */
        public final void registerDefinitions(DiModule module) {
            Intrinsics.checkNotNullParameter(module, "$this$module");
            final class PresenterFactory extends Lambda implements Function1 {
                final DiModule module;

                PresenterFactory(DiModule module) {
                    super(1);
                    this.module = module;
                }

                @Override
                public Object invoke(Object parameters) {
                    return createPresenter((ParametersHolder) parameters);
                }

                /**
                 * Runs on each request for a presenter. Five dependencies come from the registry
                 * with empty parameters, while the view is taken from index 0 of the caller's
                 * parameters; anything there other than an EngineView fails the cast.
                 */
                public final EnginePresenter createPresenter(ParametersHolder it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    EnginePresenter enginePresenter = new EnginePresenter(
                            (OpenGlEnabledStateChanger) Scope.get$default(
                                    module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(OpenGlEnabledStateChanger.class), null, ParametersKt.emptyParameters()),
                                    null, 2, null),
                            (SchedulerProvider) Scope.get$default(
                                    module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()),
                                    null, 2, null),
                            (Settings) Scope.get$default(
                                    module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()),
                                    null, 2, null),
                            (EngineValueMapper) Scope.get$default(
                                    module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(EngineValueMapper.class), null, ParametersKt.emptyParameters()),
                                    null, 2, null),
                            (EngineView) it.get(0),
                            (WallpaperChecker) Scope.get$default(
                                    module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(WallpaperChecker.class), null, ParametersKt.emptyParameters()),
                                    null, 2, null));
                    return enginePresenter;
                }
            }
            final class ValueMapperFactory extends Lambda implements Function1 {
                final DiModule module;

                ValueMapperFactory(DiModule module) {
                    super(1);
                    this.module = module;
                }

                @Override
                public Object invoke(Object parameters) {
                    return createValueMapper((ParametersHolder) parameters);
                }

                /**
                 * Needs a Context in the registry. The Resources it yields become the mapper's
                 * source for engine labels, and the check throws if getResources returned null.
                 */
                public final EngineValueMapper createValueMapper(ParametersHolder it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Resources resources = ((Context) Scope.get$default(
                            module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Context.class), null, ParametersKt.emptyParameters()),
                            null, 2, null)).getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    return new EngineValueMapper(resources);
                }
            }
            PresenterFactory factory = new PresenterFactory(module);
            // Shared by both definitions.
            final InstanceKind instanceKind = InstanceKind.Factory;
            // Keyed by the EnginePresenter class and an empty qualifier string, with the factory
            // above as its builder.
            ServiceDefinition presenterDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(EnginePresenter.class), null, null, instanceKind,
                    false, false, null, factory, 140, null);
            module.getDefinitions().add(presenterDefinition);
            ValueMapperFactory mapperFactory = new ValueMapperFactory(module);
            // Same shape as the presenter definition, but keyed by EngineValueMapper and built by
            // the mapper factory.
            ServiceDefinition mapperDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(EngineValueMapper.class), null, null, instanceKind,
                    false, false, null, mapperFactory, 140, null);
            module.getDefinitions().add(mapperDefinition);
        }

    }
}
