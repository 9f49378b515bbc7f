/*
 * Keeps encoders in registration order and returns the first whose registered data class is the
 * queried class or one of its supertypes.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List entries = new ArrayList();

    private static final class Entry {
        final Encoder encoder;
        private final Class dataClass;

        Entry(Class dataClass, Encoder encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean matches(Class dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public synchronized void register(Class dataClass, Encoder encoder) {
        entries.add(new Entry(dataClass, encoder));
    }

    public synchronized Encoder find(Class dataClass) {
        // First match wins, so an encoder registered for Object.class hides later ones for
        // String.class; null means no entry matched.
        for (Entry entry : (List<Entry>) entries) {
            if (entry.matches(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }
}
