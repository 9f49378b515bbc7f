package app.intent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import di.Injector;

import m3.k_2;
import m3.o_2;

import navigation.FragmentHost;

import provider.IntentActionPresenter;
import provider.IntentProvider;

import res.Strings;

import w3.g_2;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreate, so it is filled before the dialog exists or any button is clicked.
     */
    private IntentProvider intentProvider;

    protected abstract int getMessageResId();

    private IntentActionPresenter createIntentPresenter() {
        IntentProvider intentProvider = this.intentProvider;
        if (intentProvider == null) {
            k_2.q("intentProvider");
            intentProvider = null;
        }
        FragmentHost host = new FragmentHost(this);
        return new IntentActionPresenter(intentProvider, host);
    }

    /**
     * Static, so the fragment arrives explicitly as this$0; dialog and which are unused.
     */
    private static final void onPositiveClick(BaseDialogFragment this$0, DialogInterface dialog, int which) {
        k_2.f(this$0, "this$0");
        this$0.performAction();
    }

    private final void performAction() {
        // Each click builds a new presenter with a host for this fragment; nothing is kept between
        // clicks.
        createIntentPresenter().getAction().run();
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        k_2.c(activity);

        AlertDialog create = new AlertDialog.Builder(activity)
                .setTitle(Strings.dialogTitle)
                .setMessage(getMessageResId())
                .setPositiveButton(Strings.proceed, (dialog, which) -> onPositiveClick(this, dialog, which))
                .setNegativeButton(Strings.close, null)
                .create();

        k_2.c(create);

        return create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        k_2.e(activity, "getActivity(...)");

        // Looks the provider up through the activity's injector scope, so the fragment must be
        // attached to an activity.
        w3.f_2 scope = Injector.Companion.from(activity).a();
        intentProvider = (IntentProvider) w3.f_2.j(scope, new g_2("", o_2.b(IntentProvider.class), null, x3.b_2.a()),
                null, 2, null);
    }
}
