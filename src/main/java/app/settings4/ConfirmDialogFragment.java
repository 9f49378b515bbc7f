/*
 * Shows a confirmation dialog for an action that opens an intent. onCreate resolves an
 * IntentProvider from the hosting activity's scope and wraps it, with a FragmentHost for this
 * fragment, in an IntentActionPresenter. onCreateDialog must therefore run after onCreate, which
 * the Android lifecycle guarantees. It asks the provider whether the intent resolves. If so, it
 * offers confirm and cancel, and confirm runs the presenter's action. If not, it offers only an OK
 * button that just closes the dialog.
 */
package app.settings4;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.R;
import app.inject.ScopeHolder;
import app.intent.IntentProvider;

import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import navigation.FragmentHost;

import provider.IntentActionPresenter;

public final class ConfirmDialogFragment extends DialogFragment {
    /**
     * Set in onCreate; reading it earlier throws through the uninitialized-property check.
     */
    private IntentProvider intentProvider;
    private IntentActionPresenter actionPresenter;

    private final boolean isIntentAvailable() {
        IntentProvider intentProvider = this.intentProvider;
        if (intentProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intentProvider");
            intentProvider = null;
        }
        // A non-null resolved intent means something on the device can handle it; this decides
        // which buttons the dialog gets.
        return intentProvider.resolveIntent() != null;
    }

    /**
     * Ignores the dialog and which arguments. Any positive click runs the action.
     */
    private static final void onPositiveClick(ConfirmDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.performAction();
    }

    /**
     * Throws if onCreate has not set actionPresenter.
     */
    private final void performAction() {
        IntentActionPresenter actionPresenter = this.actionPresenter;
        if (actionPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useCase");
            actionPresenter = null;
        }
        actionPresenter.getAction().run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
        Function0 parameters = ParametersKt.emptyParameters();
        Scope scope = ScopeHolder.Companion.from(activity).getScope();
        this.intentProvider = (IntentProvider) Scope.get$default(scope, new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(IntentProvider.class), null, parameters), null, 2, null);
        IntentProvider intentProvider = this.intentProvider;
        if (intentProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intentProvider");
            intentProvider = null;
        }
        // IntentActionPresenter needs the resolved intentProvider, so it must be built after the
        // assignment above.
        this.actionPresenter = new IntentActionPresenter(intentProvider, new FragmentHost(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(R.string.dialog_message);
        // With no resolvable intent the action could not run, so it is never offered to the user.
        if (isIntentAvailable()) {
            builder.setPositiveButton(R.string.dialog_confirm, (dialogInterface, i) -> {
                ConfirmDialogFragment.onPositiveClick(this, dialogInterface, i);
            });
            // A null listener means cancel only dismisses the dialog.
            builder.setNegativeButton(R.string.dialog_cancel, null);
        } else {
            builder.setPositiveButton(R.string.dialog_ok, null);
        }
        AlertDialog alertDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }
}
