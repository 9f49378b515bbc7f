/*
 * Asks the user to confirm an engine switch in an AlertDialog whose cancel button has no listener.
 * Confirming reads the OpenGL flag that EngineDialogFactory stored in the arguments. It then
 * resolves an OpenGlEnabledStateChanger from the activity's scope and applies the flag through it.
 * The fragment keeps no state of its own beyond those arguments.
 */
package app.settings3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.R;
import app.inject.ScopeHolder;
import app.opengl.OpenGlEnabledStateChanger;

import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EngineDialogFragment extends DialogFragment {
    private final boolean shouldEnableOpenGl() {
        Bundle bundle = getArguments();
        // Fails with an exception when the fragment was built without arguments, so create it
        // through EngineDialogFactory.
        Intrinsics.checkNotNull(bundle);
        return bundle.getBoolean("ARG_SHOULD_ENABLE_OPENGL");
    }

    private final void applyEngine() {
        Activity activity = getActivity();
        // A detached fragment has no activity and therefore no scope, so the confirmation is
        // dropped.
        if (activity != null) {
            Function0 parameters = ParametersKt.emptyParameters();
            Scope scope = ScopeHolder.Companion.from(activity).getScope();
            InstanceCreationContext request = new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(OpenGlEnabledStateChanger.class), null, parameters);
            OpenGlEnabledStateChanger openGlChanger = (OpenGlEnabledStateChanger) Scope.get$default(scope, request, null, 2, null);
            // Passes true as the second argument, whereas EnginePresenter passes false when it
            // switches without a dialog.
            openGlChanger.setOpenGlEnabled(shouldEnableOpenGl(), true);
        }
    }

    private static final void onPositiveButton(EngineDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.applyEngine();
    }

    @Override // android.app.DialogFragment
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_engine_message)
                .setPositiveButton(R.string.dialog_engine_confirm, (dialog, which) -> onPositiveButton(this, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .create();
        Intrinsics.checkNotNull(alertDialog);
        return alertDialog;
    }
}
