package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entries live in named buckets. The order of keys sets priority between buckets, and insertion
 * order sets it within a bucket.
 */
public class ModelRegistry {
    private static class Entry {
        private final Class modelClass;
        final Class dataClass;
        final ResourceDecoder factory;

        public Entry(Class modelClass, Class dataClass, ResourceDecoder factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean matches(Class modelClass, Class dataClass) {
            // The directions differ: the registered model class must be the requested one or a
            // supertype, while the registered data class must be the requested one or a subtype.
            return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
        }
    }

    private final List keys = new ArrayList();

    private final Map entries = new HashMap();

    /**
     * Creates the bucket on first use and appends its name to the end of the priority order.
     */
    private synchronized List bucketFor(String str) {
        if (!keys.contains(str)) {
            keys.add(str);
        }
        List list = (List) entries.get(str);
        if (list != null) {
            return list;
        }
        ArrayList bucket = new ArrayList();
        entries.put(str, bucket);
        return bucket;
    }

    public synchronized void append(String str, ResourceDecoder factory, Class modelClass, Class dataClass) {
        bucketFor(str).add(new Entry(modelClass, dataClass, factory));
    }

    /**
     * Collects every match, bucket by bucket in keys order; the result is empty, never null, when
     * nothing matches.
     */
    public synchronized List getFactories(Class modelClass, Class dataClass) {
        List factories;
        factories = new ArrayList();
        for (String key : (List<String>) keys) {
            List bucket = (List) entries.get(key);
            // A name can be in keys without a bucket when reorder listed a name never appended to.
            if (bucket != null) {
                Iterator it = bucket.iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    if (entry.matches(modelClass, dataClass)) {
                        factories.add(entry.factory);
                    }
                }
            }
        }
        return factories;
    }

    public synchronized List getDataClasses(Class modelClass, Class dataClass) {
        ArrayList arrayList = new ArrayList();
        for (String str : (List<String>) keys) {
            List list = (List) entries.get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    // Each data class is kept once, at the position of its first match.
                    if (entry.matches(modelClass, dataClass) && !arrayList.contains(entry.dataClass)) {
                        arrayList.add(entry.dataClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Names in list come first, in the given order, then the remaining known names in their old
     * order. Example: keys [a, b, c] with list [c, x] give [c, x, a, b]. A name repeated in list
     * is added twice.
     */
    public synchronized void reorder(List list) {
        List arrayList = new ArrayList(keys);
        keys.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            keys.add((String) it.next());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (!list.contains(str)) {
                keys.add(str);
            }
        }
    }
}
