/*
 * Builds the dependency-injection module for the settings screen. createModule hands the stateless
 * ModuleDefinition lambda to the module DSL, which runs it against a DiModule. The lambda
 * registers SettingsComponents, MultisampleLabels and WallpaperChecker with the Factory kind. Each
 * definition carries a small factory lambda that keeps the DiModule. The factory resolves its
 * dependencies from that module's instance registry only when the definition is invoked, not at
 * registration time.
 */
package app.settings4;

import android.content.Context;
import android.content.res.Resources;

import app.config.ConfigSource;
import app.preferences.SettingsOpenGL;
import app.rx.SchedulerProvider;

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
 * Holds only static members; createModule is the single entry point, so the class is never
 * instantiated.
 */
public abstract class AppModule {

    /**
     * One shared INSTANCE is enough because the lambda keeps no state; all per-module data travels
     * in the DiModule argument.
     */
    static final class ModuleDefinition extends Lambda implements Function1 {
        public static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // Bridges the erased Function1 signature to the typed overload and returns Unit, as a
            // Kotlin lambda with a Unit result must.
            invoke((DiModule) obj);
            return Unit.INSTANCE;
        }

        // Registers a factory definition for each settings type.
        public final void invoke(DiModule diModule) {
            Intrinsics.checkNotNullParameter(diModule, "$this$module");
            // Every factory captures the same module, so its later lookups go through this
            // module's registry.
            ConfigFactory configFactory = new ConfigFactory(diModule);
            InstanceKind instanceKind = InstanceKind.Factory;
            // Every definition reuses the same kind value and is keyed by the Kotlin class it
            // produces; the remaining arguments are passed unchanged to ServiceDefinition.
            diModule.getDefinitions().add(new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SettingsComponents.class), null, null, instanceKind, false, false, null, configFactory, 140, null));
            diModule.getDefinitions().add(new ServiceDefinition("", Reflection.getOrCreateKotlinClass(MultisampleLabels.class), null, null, instanceKind, false, false, null, new ResourcesFactory(diModule), 140, null));
            diModule.getDefinitions().add(new ServiceDefinition("", Reflection.getOrCreateKotlinClass(WallpaperChecker.class), null, null, instanceKind, false, false, null, new WallpaperCheckerFactory(diModule), 140, null));
        }

        static final class ConfigFactory extends Lambda implements Function1 {
            final DiModule module;

            ConfigFactory(DiModule diModule) {
                super(1);
                this.module = diModule;
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((ParametersHolder) obj);
            }

            public final SettingsComponents invoke(ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // PreferenceView is the only dependency taken from the caller's parameters, at
                // index 0, so whoever resolves SettingsComponents must pass one. MultisampleLabels
                // and WallpaperChecker come from the definitions registered above.
                // SchedulerProvider, ConfigSource and SettingsOpenGL are not defined here and must
                // be resolvable from the registry. The argument order must match the
                // SettingsComponents constructor.
                return new SettingsComponents((SchedulerProvider) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null), (ConfigSource) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(ConfigSource.class), null, ParametersKt.emptyParameters()), null, 2, null), (SettingsOpenGL) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SettingsOpenGL.class), null, ParametersKt.emptyParameters()), null, 2, null), (MultisampleLabels) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(MultisampleLabels.class), null, ParametersKt.emptyParameters()), null, 2, null), (PreferenceView) parametersHolder.get(0), (WallpaperChecker) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(WallpaperChecker.class), null, ParametersKt.emptyParameters()), null, 2, null));
            }
        }

        static final class ResourcesFactory extends Lambda implements Function1 {
            final DiModule module;

            ResourcesFactory(DiModule diModule) {
                super(1);
                this.module = diModule;
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((ParametersHolder) obj);
            }

            public final MultisampleLabels invoke(ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Only the Resources of the resolved Context are passed on, which is all
                // MultisampleLabels needs to look up its label strings.
                Resources resources = ((Context) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Context.class), null, ParametersKt.emptyParameters()), null, 2, null)).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                return new MultisampleLabels(resources);
            }
        }

        static final class WallpaperCheckerFactory extends Lambda implements Function1 {
            final DiModule module;

            WallpaperCheckerFactory(DiModule diModule) {
                super(1);
                this.module = diModule;
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((ParametersHolder) obj);
            }

            public final WallpaperChecker invoke(ParametersHolder parametersHolder) {
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // The resolved Context is used for both the wallpaper service lookup and the app's
                // own package name.
                return new WallpaperChecker((Context) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Context.class), null, ParametersKt.emptyParameters()), null, 2, null));
            }
        }
    }

    public static final Function0 createModule() {
        // Returns the module produced by running ModuleDefinition; the other arguments are DSL
        // defaults.
        return ModuleDslKt.module$default(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }
}
