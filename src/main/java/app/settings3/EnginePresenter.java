package app.settings3;

import app.opengl.OpenGlEnabledStateChanger;
import app.preferences.Settings;
import app.rx.SchedulerProvider;
import app.settings4.WallpaperChecker;

import d3.p_2;

/**
 * Reconciles a picked engine with the stored OpenGL flag and keeps the preference summary in step
 * with that flag. Subscriptions stay in one container until dispose().
 */
public final class EnginePresenter {
    private final n2.a_2 disposables;
    private final OpenGlEnabledStateChanger openGlChanger;
    private final SchedulerProvider schedulers;
    private final Settings settings;
    private final EngineValueMapper valueMapper;
    private final EngineView view;
    private final WallpaperChecker wallpaperChecker;

    public EnginePresenter(
            OpenGlEnabledStateChanger openGlEnabledStateChanger,
            SchedulerProvider schedulerProvider,
            Settings settingsRepository,
            EngineValueMapper engineValueMapper,
            EngineView engineView,
            WallpaperChecker wallpaperChecker) {

        m3.k_2.f(openGlEnabledStateChanger, "openGlEnabledStateChanger");
        m3.k_2.f(schedulerProvider, "schedulers");
        m3.k_2.f(settingsRepository, "settings");
        m3.k_2.f(engineValueMapper, "valueMapper");
        m3.k_2.f(engineView, "view");
        m3.k_2.f(wallpaperChecker, "wallpaperChecker");

        openGlChanger = openGlEnabledStateChanger;
        schedulers = schedulerProvider;
        settings = settingsRepository;
        valueMapper = engineValueMapper;
        view = engineView;
        this.wallpaperChecker = wallpaperChecker;
        disposables = new n2.a_2();
    }

    /**
     * Static accessors that the local callback classes below use to reach the presenter's fields.
     */
    public static final OpenGlEnabledStateChanger getOpenGlChanger(EnginePresenter presenter) {
        return presenter.openGlChanger;
    }

    public static final Settings getSettings(EnginePresenter presenter) {
        return presenter.settings;
    }

    public static final EngineValueMapper getValueMapper(EnginePresenter presenter) {
        return presenter.valueMapper;
    }

    public static final EngineView getView(EnginePresenter presenter) {
        return presenter.view;
    }

    private static final d3.i_2 mapInstalledPair(l3.l_2 function, Object obj) {
        m3.k_2.f(function, "$tmp0");
        return (d3.i_2) function.c(obj);
    }

    private static final void applyEngineChoice(l3.l_2 function, Object obj) {
        m3.k_2.f(function, "$tmp0");
        function.c(obj);
    }

    private static final void updateEngineLabel(l3.l_2 function, Object obj) {
        m3.k_2.f(function, "$tmp0");
        function.c(obj);
    }

    /**
     * Pairs the wallpaper-active state with the stored OpenGL flag, then acts only when the picked
     * engine differs from that flag.
     */
    public final void selectEngine(final CharSequence engine) {
        n2.a_2 compositeDisposable = disposables;
        k2.i_2 installedObservable = wallpaperChecker.observeWallpaperActive()
                .i(schedulers.io2());

        class InstalledChoiceMapper extends m3.l_2 implements l3.l_2 {
            InstalledChoiceMapper() {
                super(1);
            }

            @Override
            public Object c(Object p0) {
                return pairInstalledWithChoices((Boolean) p0);
            }

            public final d3.i_2 pairInstalledWithChoices(Boolean isInstalled) {
                m3.k_2.f(isInstalled, "isInstalled");
                // The stored flag is read when each isInstalled value arrives, not when
                // selectEngine is called.
                return d3.l_2.a(isInstalled, getSettings(EnginePresenter.this).isOpenGlEnabled());
            }
        }

        InstalledChoiceMapper m = new InstalledChoiceMapper();
        k2.i_2 choices = installedObservable
                .d(value -> mapInstalledPair(m, value))
                .e(schedulers.single());

        class EngineChangeApplier extends m3.l_2 implements l3.l_2 {
            EngineChangeApplier() {
                super(1);
            }

            @Override
            public Object c(Object p0) {
                applyEngineChange((d3.i_2) p0);
                return p_2.a;
            }

            public final void applyEngineChange(d3.i_2 pair) {
                Boolean isInstalled = (Boolean) pair.a();
                boolean choice = (Boolean) pair.b();
                // Throws IllegalArgumentException for anything other than "opengl", "canvas" or
                // null.
                boolean engineOpenGl = getValueMapper(EnginePresenter.this).isOpenGlValue(engine);
                // When the picked engine already matches the stored flag, neither the view nor the
                // changer is touched.
                if (engineOpenGl != choice) {
                    m3.k_2.c(isInstalled);
                    // An active wallpaper needs the view to confirm the switch first
                    if (isInstalled) {
                        getView(EnginePresenter.this).setOpenGlEnabled(engineOpenGl);
                    } else {
                        // With no active wallpaper the flag changes directly, passing false. The
                        // confirmation dialog passes true instead.
                        getOpenGlChanger(EnginePresenter.this)
                                .setOpenGlEnabled(engineOpenGl, false);
                    }
                }
            }
        }

        EngineChangeApplier n = new EngineChangeApplier();
        // Each call adds another subscription, and only dispose() releases them.
        compositeDisposable.a(choices.f(value -> applyEngineChoice(n, value)));
    }

    /**
     * Sets the summary to "opengl" or "canvas" for the stored flag, and again on every change of
     * it.
     */
    public final void bindEngineSummary() {
        n2.a_2 compositeDisposable = disposables;
        k2.e_2 engineObservable = settings.observeOpenGlEnabled()
                .z(schedulers.io2())
                .t(schedulers.single());

        final class EngineValueRefresher extends m3.l_2 implements l3.l_2 {
            EngineValueRefresher() {
                super(1);
            }

            @Override
            public Object c(Object p0) {
                updateViewValue((Boolean) p0);
                return p_2.a;
            }

            public final void updateViewValue(Boolean engineOpen) {
                getView(EnginePresenter.this).setValue(getValueMapper(EnginePresenter.this).engineValue(engineOpen));
            }
        }

        EngineValueRefresher r = new EngineValueRefresher();
        compositeDisposable.a(engineObservable.v(value -> updateEngineLabel(r, value)));
    }

    public final void dispose() {
        // Releases all subscriptions made by selectEngine and bindEngineSummary.
        disposables.d();
    }
}
