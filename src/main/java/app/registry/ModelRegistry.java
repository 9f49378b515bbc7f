/*
 * Groups decoder entries into named buckets and answers lookups by walking the buckets in the
 * order kept in keys, which reorder can change. An entry matches when the queried model class is
 * its model class or a subclass, and its data class is the queried data class or a subclass. Both
 * lookup methods return new lists in bucket order, then in append order within a bucket.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
            return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
        }
    }

    private final List keys = new ArrayList();

    private final Map entries = new HashMap();

    /**
     * Adds an unseen name to the end of the order and creates its empty bucket, so a bucket exists
     * for every name appended to.
     */
    private synchronized List bucketFor(String name) {
        if (!keys.contains(name)) {
            keys.add(name);
        }
        List list = (List) entries.get(name);
        if (list != null) {
            return list;
        }
        ArrayList bucket = new ArrayList();
        entries.put(name, bucket);
        return bucket;
    }

    public synchronized void append(String name, ResourceDecoder factory, Class modelClass, Class dataClass) {
        bucketFor(name).add(new Entry(modelClass, dataClass, factory));
    }

    public synchronized List getFactories(Class modelClass, Class dataClass) {
        List factories;
        factories = new ArrayList();
        for (String key : (List<String>) keys) {
            List bucket = (List) entries.get(key);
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
        ArrayList dataClasses = new ArrayList();
        for (String key : (List<String>) keys) {
            List bucket = (List) entries.get(key);
            if (bucket != null) {
                Iterator it = bucket.iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    // Duplicates are dropped, so two entries with the same data class contribute
                    // it once, at its first position.
                    if (entry.matches(modelClass, dataClass) && !dataClasses.contains(entry.dataClass)) {
                        dataClasses.add(entry.dataClass);
                    }
                }
            }
        }
        return dataClasses;
    }

    /**
     * Names in the given list come first in its order, followed by earlier names it omits in their
     * old order; for example, keys a, b, c reordered with c, x become c, x, a, b, and x has no
     * bucket until something is appended under it.
     */
    public synchronized void reorder(List list) {
        List previousKeys = new ArrayList(keys);
        keys.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            keys.add((String) it.next());
        }
        Iterator previous = previousKeys.iterator();
        while (previous.hasNext()) {
            String key = (String) previous.next();
            if (!list.contains(key)) {
                keys.add(key);
            }
        }
    }
}
