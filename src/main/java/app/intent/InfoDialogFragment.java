package app.intent;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;

import m3.k_2;

import res.Strings;

public final class InfoDialogFragment extends DialogFragment {
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // An informational dialog with a single Close button and no action attached.
        AlertDialog create = new AlertDialog.Builder(getActivity())
                .setTitle(Strings.dialogTitle)
                .setMessage(Strings.infoMessage)
                .setPositiveButton(Strings.close, null)
                .create();

        k_2.c(create);

        return create;
    }
}
