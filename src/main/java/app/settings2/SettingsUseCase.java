/*
 * Resets the stored settings to their defaults through a deferred Completable. toAction wraps
 * resetSettings, so nothing changes until something subscribes, and the work runs on the thread
 * that the subscriber chooses. Before the stored URI is replaced, any persistable permission held
 * for it is released.
 */
package app.settings2;

import android.net.Uri;

import app.permissions.ReleasePersistableUriPermissionUseCase;
import app.preferences.Defaults;
import app.preferences.Settings;
import app.preferences.SettingsOpenGL;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsUseCase {
	private final Defaults defaults;
	private final ReleasePersistableUriPermissionUseCase releasePersistableUriPermissionUseCase;
	private final Settings settings;
	private final SettingsOpenGL settingsOpenGL;

	public SettingsUseCase(Defaults defaults, ReleasePersistableUriPermissionUseCase releasePersistableUriPermissionUseCase, Settings settings, SettingsOpenGL settingsOpenGL) {
		Intrinsics.checkNotNullParameter(defaults, "defaults");
		Intrinsics.checkNotNullParameter(releasePersistableUriPermissionUseCase, "releasePersistableUriPermissionUseCase");
		Intrinsics.checkNotNullParameter(settings, "settings");
		Intrinsics.checkNotNullParameter(settingsOpenGL, "settingsOpenGL");
		this.defaults = defaults;
		this.releasePersistableUriPermissionUseCase = releasePersistableUriPermissionUseCase;
		this.settings = settings;
		this.settingsOpenGL = settingsOpenGL;
	}

	/**
	 * Static and given the instance explicitly, so the lambda in toAction can call it.
	 */
	private static final void resetSettings(SettingsUseCase useCase) {
		Intrinsics.checkNotNullParameter(useCase, "this$0");
		// Order of steps: colour first, then the permission release and URI reset, then the
		// remaining values, and finally the OpenGL settings reset. If one step throws, the steps
		// after it do not run, and the Completable reports the error.
		useCase.settings.setColor(useCase.defaults.defaultColor());
		useCase.releasePermission();
		useCase.settings.setDensity(useCase.defaults.defaultDensity());
		useCase.settings.setFrameRate(useCase.defaults.defaultFrameRate());
		useCase.settings.setLineLength(useCase.defaults.defaultLineLength());
		useCase.settings.setLineThickness(useCase.defaults.defaultLineThickness());
		useCase.settings.setSpeedRatio(useCase.defaults.defaultSpeedRatio());
		useCase.settings.setSpeedFactor(useCase.defaults.defaultSpeedFactor());
		useCase.settings.setToggled(useCase.defaults.defaultToggled());
		useCase.settings.setVolume(useCase.defaults.defaultVolume());
		useCase.settings.setValue(useCase.defaults.defaultValue());
		useCase.settingsOpenGL.reset();
	}

	private final void releasePermission() {
		String uriString = settings.getUri();
		// When the stored string is empty, there is nothing to parse, so the release step is
		// skipped. Otherwise the string is parsed and passed to the release use case.
		if (!Intrinsics.areEqual(uriString, "")) {
			ReleasePersistableUriPermissionUseCase release = this.releasePersistableUriPermissionUseCase;
			Uri uri = Uri.parse(uriString);
			Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
			release.execute(uri);
		}
		// Runs in both branches, so the stored URI is always replaced by the default value.
		this.settings.setUri(this.defaults.getUri());
	}

	public final Completable toAction() {
		// Each new subscription runs the whole reset again.
		Completable completable = Completable.fromAction(() -> resetSettings(SettingsUseCase.this));
		Intrinsics.checkNotNullExpressionValue(completable, "fromAction(...)");
		return completable;
	}
}
