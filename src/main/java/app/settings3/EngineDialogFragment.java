package app.settings3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.R;
import app.di.DependencyProvider;
import app.opengl.OpenGlEnabledStateChanger;

import m3.o_2;

import x3.b_2;

/**
 * Asks the user to confirm an engine switch. The target state comes from the
 * ARG_SHOULD_ENABLE_OPENGL argument.
 */
public final class EngineDialogFragment extends DialogFragment {
    private final boolean shouldEnableOpenGl() {
        Bundle bundle = getArguments();
        // Expects arguments to have been set, as EngineDialogFactory.newInstance does.
        m3.k_2.c(bundle);
        return bundle.getBoolean("ARG_SHOULD_ENABLE_OPENGL");
    }

    private final void applyEngine() {
        Activity activity = getActivity();
        // Once the fragment is detached, confirming does nothing.
        if (activity != null) {
            l3.a_2 parametersFac = b_2.a();
            w3.f_2 scope = DependencyProvider.Companion.from(activity).a();
            w3.g_2 qualifier = new w3.g_2("", o_2.b(OpenGlEnabledStateChanger.class), null, parametersFac);
            OpenGlEnabledStateChanger openGlChanger = (OpenGlEnabledStateChanger) w3.f_2.j(scope, qualifier, null, 2, null);
            // Passes true as the second argument, unlike the presenter's direct path, which passes
            // false.
            openGlChanger.setOpenGlEnabled(shouldEnableOpenGl(), true);
        }
    }

    private static final void onPositiveButton(EngineDialogFragment this$0, DialogInterface dialogInterface, int i) {
        m3.k_2.f(this$0, "this$0");
        this$0.applyEngine();
    }

    @Override // android.app.DialogFragment
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has no listener, so it only dismisses the dialog and leaves the flag unchanged.
        AlertDialog create = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_engine_message)
                .setPositiveButton(R.string.dialog_engine_confirm, (dialog, which) -> onPositiveButton(this, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .create();
        m3.k_2.c(create);
        return create;
    }
}
