package app.intent;

import res.Strings;

public final class AlternateDialogFragment extends BaseDialogFragment {
    /**
     * BaseDialogFragment shows this message in its shared confirm dialog.
     */
    private final int messageResId = Strings.alternateMessage;

    @Override
    protected int getMessageResId() {
        return messageResId;
    }
}
