/*
 * Builds one java.lang.reflect.Proxy that implements every view, renderer and scheduler interface
 * the presenters and scene take, so a single object can be passed wherever any of them is
 * expected. Calls are appended to the public list in the order they arrive; tests read it or clear
 * it between phases.
 */
package app;

import app.display.FrameRateView;
import app.intent.IntentView;
import app.picker.PickerContract;
import app.scene.Controller;
import app.scene.SceneRenderer;
import app.settings3.EngineView;
import app.settings4.PreferenceView;
import app.toggle.CheckableView;
import app.volume.VolumeView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import render.Renderer;
import render.SceneScheduler;

import view.SettingsView;

/**
 * One object that stands for every view the presenters and scenes take; it records the void calls
 * it gets as "name[arguments]" and answers 100 where an int is asked.
 */
public final class Views {
    public final List<String> calls = new ArrayList<>();
    public final Object view = Proxy.newProxyInstance(Views.class.getClassLoader(), new Class[] {SettingsView.class,
            VolumeView.class, FrameRateView.class, IntentView.class, PickerContract.class, app.settings2.SettingsView.class,
            EngineView.class, PreferenceView.class, CheckableView.class, Controller.class, SceneRenderer.class,
            Renderer.class, SceneScheduler.class}, (proxy, method, args) -> {
                if (method.getReturnType() == void.class) {
                    // A method with no arguments arrives with args null, hence the "()" form. With
                    // arguments, setMax(40) is logged as "setMax[40]". Methods that share a name
                    // across interfaces log the same way.
                    calls.add(method.getName() + (args == null ? "()" : java.util.Arrays.toString(args)));
                }
                // Boolean answers are false, and other return types get null. hashCode, equals and
                // toString also reach this handler, so hashCode is 100 and equals is false even
                // against the proxy itself.
                return method.getReturnType() == int.class ? 100 : method.getReturnType() == boolean.class ? false : null;
            });
}
