/*
 * Supplies the alternate message resource to the shared proceed/close dialog from
 * BaseDialogFragment.
 */
package app.intent;

import app.R;

public final class AlternateDialogFragment extends BaseDialogFragment {
    private final int messageResId = R.string.alternate_message;

    @Override
    protected int getMessageResId() {
        return messageResId;
    }
}
