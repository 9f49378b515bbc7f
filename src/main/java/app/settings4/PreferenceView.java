package app.settings4;

/**
 * Operations for resetting, enabling, filling and selecting entries of a preference view.
 */
public interface PreferenceView {
    void reset();

    void setEnabled(boolean enabled);

    void setEntries(CharSequence[] entries);

    void setEntryValues(CharSequence[] entryValues);

    void setValueIndex(int index);
}
