/*
 * Shows a dialog whose message comes from the subclass and whose proceed button runs an intent
 * action. onCreate resolves an IntentProvider from the DI scope attached to the activity. Each
 * proceed click then builds an IntentActionPresenter from that provider and a FragmentHost
 * wrapping this fragment, and runs its action. onCreate has to run before any click, and the
 * DialogFragment lifecycle calls it before onCreateDialog builds the dialog.
 */
package app.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.R;
import app.inject.ScopeHolder;

import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import navigation.FragmentHost;

import provider.IntentActionPresenter;

public abstract class BaseDialogFragment extends DialogFragment {
    private IntentProvider intentProvider;

    protected abstract int getMessageResId();

    /**
     * Builds a new presenter on every call. intentProvider is set in onCreate, and reading it
     * before then throws through Intrinsics.
     */
    private IntentActionPresenter createIntentPresenter() {
        IntentProvider intentProvider = this.intentProvider;
        if (intentProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intentProvider");
            intentProvider = null;
        }
        FragmentHost host = new FragmentHost(this);
        return new IntentActionPresenter(intentProvider, host);
    }

    /**
     * Static, so the fragment arrives as a parameter; dialog and which are unused.
     */
    private static final void onPositiveClick(BaseDialogFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.performAction();
    }

    private final void performAction() {
        createIntentPresenter().getAction().run();
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // getActivity() returns null when the fragment is not attached, and checkNotNull then
        // throws.
        Intrinsics.checkNotNull(activity);

        // The negative button's null listener still dismisses the dialog. The positive button
        // routes through onPositiveClick.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title)
                .setMessage(getMessageResId())
                .setPositiveButton(R.string.proceed, (dialog, which) -> onPositiveClick(this, dialog, which))
                .setNegativeButton(R.string.close, null)
                .create();

        Intrinsics.checkNotNull(alertDialog);

        return alertDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");

        // Resolves IntentProvider with empty parameters from the scope that ScopeHolder keeps for
        // the host activity.
        Scope scope = ScopeHolder.Companion.from(activity).getScope();
        intentProvider = (IntentProvider) Scope.get$default(scope, new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(IntentProvider.class), null, ParametersKt.emptyParameters()),
                null, 2, null);
    }
}
