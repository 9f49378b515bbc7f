/*
 * Drives the engine preference between the stored settings, the wallpaper state and an EngineView.
 * selectEngine checks on the io scheduler whether the wallpaper is active and pairs that with the
 * stored OpenGL flag. On the main thread it then either hands a differing choice to the view or
 * applies it directly. bindEngineSummary keeps the view's shown value in step with the stored
 * flag. Both add their subscriptions to one CompositeDisposable, which dispose empties to stop all
 * callbacks to the view.
 */
package app.settings3;

import app.opengl.OpenGlEnabledStateChanger;
import app.preferences.Settings;
import app.rx.SchedulerProvider;
import app.settings4.WallpaperChecker;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnginePresenter {
    /**
     * Collects every subscription made by selectEngine and bindEngineSummary, so one clear ends
     * them all.
     */
    private final CompositeDisposable disposables;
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

        Intrinsics.checkNotNullParameter(openGlEnabledStateChanger, "openGlEnabledStateChanger");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulers");
        Intrinsics.checkNotNullParameter(settingsRepository, "settings");
        Intrinsics.checkNotNullParameter(engineValueMapper, "valueMapper");
        Intrinsics.checkNotNullParameter(engineView, "view");
        Intrinsics.checkNotNullParameter(wallpaperChecker, "wallpaperChecker");

        openGlChanger = openGlEnabledStateChanger;
        schedulers = schedulerProvider;
        settings = settingsRepository;
        valueMapper = engineValueMapper;
        view = engineView;
        this.wallpaperChecker = wallpaperChecker;
        disposables = new CompositeDisposable();
    }

    /**
     * Static accessors through which the local function classes below read the presenter's fields.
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

    /**
     * Bridges from RxJava callbacks to a Function1; the check throws if the function passed is
     * null.
     */
    private static final Pair mapActivePair(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Pair) function.invoke(obj);
    }

    private static final void applyEngineChoice(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private static final void updateEngineLabel(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    /**
     * The engine must be "opengl", "canvas" or null, and any other value makes isOpenGlValue throw
     * once the result reaches the main thread. Each call adds a fresh subscription.
     */
    public final void selectEngine(final CharSequence engine) {
        Single activeObservable = wallpaperChecker.observeWallpaperActive()
                .subscribeOn(schedulers.io());

        class ActiveFlagMapper extends Lambda implements Function1 {
            ActiveFlagMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                return pairActiveWithFlag((Boolean) value);
            }

            public final Pair pairActiveWithFlag(Boolean isActive) {
                Intrinsics.checkNotNullParameter(isActive, "isInstalled");
                // The stored flag is read when each isActive value arrives, not when
                // selectEngine is called.
                return TuplesKt.to(isActive, getSettings(EnginePresenter.this).isOpenGlEnabled());
            }
        }

        ActiveFlagMapper mapper = new ActiveFlagMapper();
        // Turns the active flag into a pair such as (true, false), meaning the wallpaper is active
        // and OpenGL is stored off. It then moves to the main thread before the view or changer is
        // touched.
        Single choices = activeObservable
                .map(value -> mapActivePair(mapper, value))
                .observeOn(schedulers.mainThread());

        class EngineChangeApplier extends Lambda implements Function1 {
            EngineChangeApplier() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                applyEngineChange((Pair) value);
                return Unit.INSTANCE;
            }

            public final void applyEngineChange(Pair pair) {
                Boolean isActive = (Boolean) pair.getFirst();
                boolean storedOpenGl = (Boolean) pair.getSecond();
                boolean engineOpenGl = getValueMapper(EnginePresenter.this).isOpenGlValue(engine);
                // Equal values mean no work: choosing "canvas" while false is stored calls
                // nothing.
                if (engineOpenGl != storedOpenGl) {
                    Intrinsics.checkNotNull(isActive);
                    // An active wallpaper needs the view to confirm the switch first
                    if (isActive) {
                        getView(EnginePresenter.this).setOpenGlEnabled(engineOpenGl);
                    } else {
                        // Example: choosing "opengl" with false stored and the wallpaper inactive
                        // calls setOpenGlEnabled(true, false) here.
                        getOpenGlChanger(EnginePresenter.this)
                                .setOpenGlEnabled(engineOpenGl, false);
                    }
                }
            }
        }

        EngineChangeApplier applier = new EngineChangeApplier();
        disposables.add(choices.subscribe(value -> applyEngineChoice(applier, value)));
    }

    /**
     * Each stored flag becomes the engine string and is set on the view on the main thread; for
     * example, false shows as "canvas". The subscription lasts until dispose.
     */
    public final void bindEngineSummary() {
        Observable engineObservable = settings.observeOpenGlEnabled()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());

        final class EngineValueRefresher extends Lambda implements Function1 {
            EngineValueRefresher() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                updateViewValue((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void updateViewValue(Boolean openGlEnabled) {
                getView(EnginePresenter.this).setValue(getValueMapper(EnginePresenter.this).engineValue(openGlEnabled));
            }
        }

        EngineValueRefresher refresher = new EngineValueRefresher();
        disposables.add(engineObservable.subscribe(value -> updateEngineLabel(refresher, value)));
    }

    /**
     * Disposes all subscriptions from both methods; CompositeDisposable.clear keeps the container
     * usable, so the bind and select methods still work afterwards.
     */
    public final void dispose() {
        disposables.clear();
    }
}
