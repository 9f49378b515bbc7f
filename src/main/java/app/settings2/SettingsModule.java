/*
 * Builds a dependency-injection module that registers one definition for SettingsUseCase and one
 * for SettingsPresenter, both of kind Factory. createModule passes the DSL a singleton lambda, and
 * when the DSL runs it, defineBeans adds both definitions to the module. Each factory keeps the
 * module so that it can resolve its collaborators from the module registry's instance scope at
 * call time, not while the module is being built. The presenter also needs a SettingsView, which
 * the caller supplies as the first parameter.
 */
package app.settings2;

import app.permissions.ReleasePersistableUriPermissionUseCase;
import app.preferences.Defaults;
import app.preferences.Settings;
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

public abstract class SettingsModule {
    public static final Function0 createModule() {
        // Mask 7 sets bits 1, 2 and 4, so the first three arguments take their defaults instead of
        // the null and false values passed here; only ModuleDefinition.INSTANCE is taken as given.
        return ModuleDslKt.module$default(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }

    static final class ModuleDefinition extends Lambda implements Function1 {
        public static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            defineBeans((DiModule) o);
            return Unit.INSTANCE;
        }

        public final void defineBeans(final DiModule module) {
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // Both factories get the same module, so their later lookups go through the same
            // registry.
            UseCaseFactory useCaseFactory = new UseCaseFactory(module);
            InstanceKind kind = InstanceKind.Factory;
            // Mask 140 is 128 + 8 + 4, so attributes, path and types are replaced by a new
            // HashMap, Path.Companion.root() and a new ArrayList; without those bits the null
            // arguments would fail the non-null checks in the main constructor. The name stays
            // empty, and overridable and eager stay false.
            ServiceDefinition useCaseDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SettingsUseCase.class), null, null, kind, false, false, null, useCaseFactory, 140, null);
            module.getDefinitions().add(useCaseDefinition);
            PresenterFactory presenterFactory = new PresenterFactory(module);
            // Uses the same kind and the same mask as the use case definition; only the class and
            // the factory differ.
            ServiceDefinition presenterDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SettingsPresenter.class), null, null, kind, false, false, null, presenterFactory, 140, null);
            module.getDefinitions().add(presenterDefinition);
        }
    }

    /**
     * Called by the container with the request's parameters each time a SettingsPresenter is
     * resolved.
     */
    static final class PresenterFactory extends Lambda implements Function1 {
        final DiModule module;

        PresenterFactory(final DiModule module) {
            super(1);
            this.module = module;
        }

        @Override
        public Object invoke(Object o) {
            return create((ParametersHolder) o);
        }

        public final SettingsPresenter create(ParametersHolder it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Each lookup passes an empty name and empty parameters. Mask 2 lets the second
            // argument of get take its default, so the null written there is not used.
            SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
            SettingsUseCase useCase = (SettingsUseCase) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SettingsUseCase.class), null, ParametersKt.emptyParameters()), null, 2, null);
            // The view does not come from the registry. It must be supplied at index 0 when the
            // presenter is requested, and the cast fails if that value is not a SettingsView.
            SettingsView view = (SettingsView) it.get(0);
            return new SettingsPresenter(schedulers, useCase, view);
        }
    }

    static final class UseCaseFactory extends Lambda implements Function1 {
        final DiModule module;

        UseCaseFactory(final DiModule module) {
            super(1);
            this.module = module;
        }

        @Override
        public Object invoke(Object o) {
            return create((ParametersHolder) o);
        }

        /**
         * Resolves the four collaborators in the order the SettingsUseCase constructor takes them.
         * Any failed lookup shows up only when a use case is requested.
         */
        public final SettingsUseCase create(ParametersHolder it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Defaults defaults = (Defaults) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Defaults.class), null, ParametersKt.emptyParameters()), null, 2, null);
            ReleasePersistableUriPermissionUseCase releasePersistableUriPermissionUseCase = (ReleasePersistableUriPermissionUseCase) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(ReleasePersistableUriPermissionUseCase.class), null, ParametersKt.emptyParameters()), null, 2, null);
            Settings settings = (Settings) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()), null, 2, null);
            SettingsOpenGL settingsOpenGL = (SettingsOpenGL) Scope.get$default(this.module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SettingsOpenGL.class), null, ParametersKt.emptyParameters()), null, 2, null);
            return new SettingsUseCase(defaults, releasePersistableUriPermissionUseCase, settings, settingsOpenGL);
        }
    }
}
