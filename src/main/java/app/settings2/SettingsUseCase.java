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

	private static final void resetSettings(SettingsUseCase this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// The permission release sits between the first two writes, and it reads the stored uri
		// before setUri replaces it with the default.
		this$0.settings.setColor(this$0.defaults.defaultColor());
		this$0.releasePermission();
		this$0.settings.setDensity(this$0.defaults.defaultDensity());
		this$0.settings.setFrameRate(this$0.defaults.defaultFrameRate());
		this$0.settings.setLineLength(this$0.defaults.defaultLineLength());
		this$0.settings.setLineThickness(this$0.defaults.defaultLineThickness());
		this$0.settings.setSpeedRatio(this$0.defaults.defaultSpeedRatio());
		this$0.settings.setSpeedFactor(this$0.defaults.defaultSpeedFactor());
		this$0.settings.setToggled(this$0.defaults.defaultToggled());
		this$0.settings.setVolume(this$0.defaults.defaultVolume());
		this$0.settings.setValue(this$0.defaults.defaultValue());
		// The OpenGL settings are reset last, after every setter above.
		this$0.settingsOpenGL.reset();
	}

	private final void releasePermission() {
		String uriString = settings.getUri();
		// An empty stored uri skips the release, but setUri below runs in both cases.
		if (!Intrinsics.areEqual(uriString, "")) {
			ReleasePersistableUriPermissionUseCase release = this.releasePersistableUriPermissionUseCase;
			Uri parse = Uri.parse(uriString);
			Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
			release.execute(parse);
		}
		this.settings.setUri(this.defaults.getUri());
	}

	public final Completable toAction() {
		// fromAction defers the reset until subscription, and every subscription runs the whole
		// reset again.
		Completable completable = Completable.fromAction(() -> resetSettings(SettingsUseCase.this));
		Intrinsics.checkNotNullExpressionValue(completable, "fromAction(...)");
		return completable;
	}
}
