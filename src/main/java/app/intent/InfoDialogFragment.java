/*
 * Shows a fixed informational dialog with the shared title and a single close button. Unlike
 * BaseDialogFragment, it resolves nothing and runs no action.
 */
package app.intent;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;

import app.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialogFragment extends DialogFragment {
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // The close button's null listener only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.info_message)
                .setPositiveButton(R.string.close, null)
                .create();

        Intrinsics.checkNotNull(alertDialog);

        return alertDialog;
    }
}
