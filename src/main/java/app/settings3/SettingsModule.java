package app.settings3;

import android.content.Context;
import android.content.res.Resources;

import app.opengl.OpenGlEnabledStateChanger;
import app.preferences.Settings;
import app.rx.SchedulerProvider;
import app.settings4.WallpaperChecker;

import d3.p_2;

import m3.l_2;
import m3.o_2;

import x3.b_2;

/**
 * DI module providing the engine preference presenter and its value mapper.
 */
public abstract class SettingsModule {

    /**
     * Builds the module whose definitions ModuleDefinition registers when run.
     */
    public static final l3.a_2 create() {
        return f4.a_2.b(null, false, false, ModuleDefinition.INSTANCE, 7, null);
    }

    /**
     * Single shared callback that receives the module under construction and adds the presenter
     * and value mapper definitions to it.
     */
    private static final class ModuleDefinition extends l_2 implements l3.l_2 {
        static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object c(Object p0) {
            registerDefinitions((d4.a_2) p0);
            return p_2.a;
        }

        public final void registerDefinitions(d4.a_2 module) {
            m3.k_2.f(module, "$this$module");
            final class PresenterFactory extends l_2 implements l3.l_2 {
                final d4.a_2 module;

                PresenterFactory(d4.a_2 module) {
                    super(1);
                    this.module = module;
                }

                @Override
                public Object c(Object p0) {
                    return createPresenter((x3.a_2) p0);
                }

                /**
                 * Every dependency is looked up by class in the module's scope except the view,
                 * which comes from the call's parameters at index 0. Callers must pass the
                 * EngineView first.
                 */
                public final EnginePresenter createPresenter(x3.a_2 it) {
                    m3.k_2.f(it, "it");
                    EnginePresenter enginePresenter = new EnginePresenter(
                            (OpenGlEnabledStateChanger) w3.f_2.j(
                                    module.c().a(), new w3.g_2("", o_2.b(OpenGlEnabledStateChanger.class), null, b_2.a()),
                                    null, 2, null),
                            (SchedulerProvider) w3.f_2.j(
                                    module.c().a(), new w3.g_2("", o_2.b(SchedulerProvider.class), null, b_2.a()),
                                    null, 2, null),
                            (Settings) w3.f_2.j(
                                    module.c().a(), new w3.g_2("", o_2.b(Settings.class), null, b_2.a()),
                                    null, 2, null),
                            (EngineValueMapper) w3.f_2.j(
                                    module.c().a(), new w3.g_2("", o_2.b(EngineValueMapper.class), null, b_2.a()),
                                    null, 2, null),
                            (EngineView) it.a(0),
                            (WallpaperChecker) w3.f_2.j(
                                    module.c().a(), new w3.g_2("", o_2.b(WallpaperChecker.class), null, b_2.a()),
                                    null, 2, null));
                    return enginePresenter;
                }
            }
            final class ValueMapperFactory extends l_2 implements l3.l_2 {
                final d4.a_2 module;

                ValueMapperFactory(d4.a_2 module) {
                    super(1);
                    this.module = module;
                }

                @Override
                public Object c(Object p0) {
                    return createValueMapper((x3.a_2) p0);
                }

                public final EngineValueMapper createValueMapper(x3.a_2 it) {
                    m3.k_2.f(it, "it");
                    // The mapper needs only Resources, taken from the Context resolved in the same
                    // scope.
                    Resources resources = ((Context) w3.f_2.j(
                            module.c().a(), new w3.g_2("", o_2.b(Context.class), null, b_2.a()),
                            null, 2, null)).getResources();
                    m3.k_2.e(resources, "getResources(...)");
                    return new EngineValueMapper(resources);
                }
            }
            PresenterFactory factory = new PresenterFactory(module);
            // Both definitions use the Factory kind and an empty qualifier string, and each is
            // keyed only by its class.
            final e4.b_2 instanceKind = e4.b_2.Factory;
            e4.a_2 presenterDefinition = new e4.a_2("", o_2.b(EnginePresenter.class), null, null, instanceKind,
                    false, false, null, factory, 140, null);
            // The presenter factory looks up EngineValueMapper only when it runs, so the mapper
            // does not have to be registered first.
            module.b().add(presenterDefinition);
            ValueMapperFactory mapperFactory = new ValueMapperFactory(module);
            e4.a_2 mapperDefinition = new e4.a_2("", o_2.b(EngineValueMapper.class), null, null, instanceKind,
                    false, false, null, mapperFactory, 140, null);
            module.b().add(mapperDefinition);
        }

    }
}
