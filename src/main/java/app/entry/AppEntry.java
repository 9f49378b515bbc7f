/*
 * Declares an activity that extends BaseActivity and implements Scene, adding no members.
 */
package app.entry;

import app.activity.BaseActivity;
import app.scene.Scene;

public final class AppEntry extends BaseActivity implements Scene {
}
