/*
 * Turns a set of supported multisampling values into two parallel arrays for a list preference:
 * display labels and raw values. Both arrays come from the same set, with "0" added and sorted as
 * strings, so index i of each array refers to the same option. For example, {"4","2"} gives values
 * ["0","2","4"] and labels for off, 2x and 4x. Any value other than "0", "2" or "4" makes
 * getEntries throw IllegalArgumentException.
 */
package app.settings4;

import android.content.res.Resources;

import app.R;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MultisampleLabels {
    private final Resources resources;

    public MultisampleLabels(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    private final Set<String> ensureZeroPresent(Set<String> set) {
        // Adds "0" so that an "off" choice always exists, even for an empty input set.
        return set.contains("0") ? set : SetsKt.plus(set, "0");
    }

    public final CharSequence[] getEntries(Set<String> supportedValues) {
        Intrinsics.checkNotNullParameter(supportedValues, "supportedValues");
        Sequence labels = SequencesKt.map(SequencesKt.sorted(CollectionsKt.asSequence(ensureZeroPresent(supportedValues))), new Function1<String, CharSequence>() {
            @Override
            public final CharSequence invoke(String it) {
                int label;
                Intrinsics.checkNotNullParameter(it, "it");
                int hashCode = it.hashCode();
                // Single-character strings hash to their char code, so "0" is 48, "2" is 50 and
                // "4" is 52; the equals checks reject other strings that share those hashes.
                if (hashCode != 48) {
                    if (hashCode != 50) {
                        if (hashCode == 52 && it.equals("4")) {
                            label = R.string.multisampling_4x;
                            return resources.getText(label);
                        }
                        throw new IllegalArgumentException("Illegal multisampling value: " + it);
                    } else if (it.equals("2")) {
                        label = R.string.multisampling_2x;
                        return resources.getText(label);
                    } else {
                        throw new IllegalArgumentException("Illegal multisampling value: " + it);
                    }
                } else if (it.equals("0")) {
                    label = R.string.multisampling_off;
                    return resources.getText(label);
                } else {
                    throw new IllegalArgumentException("Illegal multisampling value: " + it);
                }
            }
        });
        CharSequence[] emptyArray = new CharSequence[0];
        List list = SequencesKt.toList(labels);
        return (CharSequence[]) list.toArray(emptyArray);
    }

    public final CharSequence[] getEntryValues(Set<String> supportedValues) {
        Intrinsics.checkNotNullParameter(supportedValues, "supportedValues");
        CharSequence[] emptyArray = new CharSequence[0];
        // Uses the same add-zero-then-sort steps as getEntries but without mapping, which keeps
        // values aligned with labels; {"2"} gives ["0","2"].
        List list = SequencesKt.toList(SequencesKt.sorted(CollectionsKt.asSequence(ensureZeroPresent(supportedValues))));
        return (CharSequence[]) list.toArray(emptyArray);
    }
}
