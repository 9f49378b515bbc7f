/*
 * Caches decode lists keyed by a model, data and resource class triple, with the map guarded by
 * its own lock.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodeListCache {
    private final ArrayMap cache = new ArrayMap();
    // Holds one lookup key for reuse between lookups.
    private final AtomicReference keyPool = new AtomicReference();

    public List get(
            Class modelClass,
            Class dataClass, Class resourceClass) {
        // getAndSet(null) hands the pooled key to one caller only; a concurrent lookup finds null
        // and builds its own key, and the key returns to the pool after the read.
        MultiClassKey key = (MultiClassKey) this.keyPool.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, resourceClass);
        } else {
            key.set(modelClass, dataClass, resourceClass);
        }
        List list;
        synchronized (this.cache) {
            list = (List) cache.get(key);
        }
        this.keyPool.set(key);
        return list;
    }

    public void put(
            Class modelClass,
            Class dataClass,
            Class resourceClass,
            List list) {
        synchronized (this.cache) {
            // A fresh key is stored because later lookups mutate the pooled key.
            MultiClassKey key = new MultiClassKey(modelClass, dataClass, resourceClass);
            cache.put(key, list);
        }
    }
}
