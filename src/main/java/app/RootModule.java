/*
 * Builds the module of app-wide services. create wraps define in the module builder; define
 * registers one factory per type through add. Factories that need another service look it up
 * through get when they run, not when they are registered.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.compat.SdkVersionProvider;
import app.config.ConfigSource;
import app.intent.IntentProvider;
import app.opengl.OpenGlEnabledStateChanger;
import app.permissions.ReleasePersistableUriPermissionUseCase;
import app.preferences.Defaults;
import app.preferences.Settings;
import app.preferences.SettingsOpenGL;
import app.rx.RxSchedulerProvider;
import app.rx.SchedulerProvider;
import app.settings.ConfigBinder;
import app.storage.FileStorage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.dsl.ModuleDslKt;
import di.module.DiModule;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import service.DataStore;
import service.EventLogger;

/**
 * What the feature modules resolve and none of them defines: one shared instance each, except
 * ConfigBinder, which every scene binds for itself.
 */
public abstract class RootModule {
    public static final Function0 create(Context context) {
        // The lambda receives the module being built and fills it through define.
        return ModuleDslKt.module$default(null, false, false, module -> {
            define((DiModule) module, context);
            return Unit.INSTANCE;
        }, 7, null);
    }

    private static void define(DiModule module, Context context) {
        // Context resolves to the instance passed to create, which App supplies as itself.
        add(module, InstanceKind.Single, Context.class, it -> context);
        add(module, InstanceKind.Single, SchedulerProvider.class, it -> new RxSchedulerProvider());
        add(module, InstanceKind.Single, Defaults.class, it -> new Defaults());
        // Settings and SettingsOpenGL read the same default SharedPreferences file and get the one
        // shared Defaults through get.
        add(module, InstanceKind.Single, Settings.class, it -> new Settings(preferences(context), get(module, Defaults.class)));
        add(module, InstanceKind.Single, SettingsOpenGL.class, it -> new SettingsOpenGL(preferences(context), get(module, Defaults.class)));
        add(module, InstanceKind.Single, ReleasePersistableUriPermissionUseCase.class,
                it -> new ReleasePersistableUriPermissionUseCase(context.getContentResolver()));
        add(module, InstanceKind.Single, OpenGlEnabledStateChanger.class, it -> new OpenGlEnabledStateChanger(get(module, Settings.class)));
        add(module, InstanceKind.Single, IntentProvider.class, it -> new IntentProvider(context));
        add(module, InstanceKind.Single, ConfigSource.class, it -> new ConfigSource());
        add(module, InstanceKind.Single, SdkVersionProvider.class, it -> new SdkVersionProvider());
        // Factory kind: every request builds a new ConfigBinder, and each new one takes the shared
        // SchedulerProvider.
        add(module, InstanceKind.Factory, ConfigBinder.class, it -> new ConfigBinder(get(module, SchedulerProvider.class)));
        add(module, InstanceKind.Single, EventLogger.class, it -> new EventLogger());
        // Stored data lives in a directory named store inside the context's private files
        // directory.
        add(module, InstanceKind.Single, DataStore.class, it -> new FileStorage(new File(context.getFilesDir(), "store")));
        // The RequestManager is created from the context passed to create, so it is not tied to
        // any one screen.
        add(module, InstanceKind.Single, RequestManager.class, it -> Glide.with(context));
    }

    /**
     * Appends a definition for clazz, converted to its Kotlin class, with the given kind and
     * factory. The list is not checked for an earlier entry of the same class.
     */
    private static void add(DiModule module, InstanceKind kind, Class clazz, Function1 factory) {
        module.getDefinitions().add(new ServiceDefinition("", Reflection.getOrCreateKotlinClass(clazz), null, null, kind, false, false, null, factory, 140, null));
    }

    private static <T> T get(DiModule module, Class<T> clazz) {
        // Class.cast passes null through unchanged and throws ClassCastException when the registry
        // holds an object of another type.
        return clazz.cast(module.getRegistry().getInstanceRegistry().get(clazz));
    }

    private static SharedPreferences preferences(Context context) {
        // Returns the package's default preferences file, the same one on every call.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
