package app.intent;

import res.Strings;

public final class ConfirmDialogFragment extends BaseDialogFragment {
    /**
     * BaseDialogFragment shows this message in its shared confirm dialog.
     */
    private final int messageResId = Strings.confirmMessage;

    @Override
    protected int getMessageResId() {
        return messageResId;
    }
}
