/*
 * Holds resource encoders in add order and returns the first whose data class is the queried class
 * or a supertype of it, or null when none matches.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List entries = new ArrayList();

    private static final class Entry {
        final ResourceEncoder encoder;
        private final Class dataClass;

        Entry(Class dataClass, ResourceEncoder encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean matches(Class dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

    public synchronized void add(Class dataClass, ResourceEncoder encoder) {
        entries.add(new Entry(dataClass, encoder));
    }

    public synchronized ResourceEncoder get(Class dataClass) {
        int size = entries.size();
        // Because the scan runs by index in add order, an earlier, broader entry wins over a
        // later, narrower one.
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) entries.get(i);
            if (entry.matches(dataClass)) {
                return entry.encoder;
            }
        }
        return null;
    }
}
