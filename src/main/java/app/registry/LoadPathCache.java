/*
 * Caches load paths keyed by a data, resource and transcode class triple, storing a shared
 * empty-path sentinel for triples known to have no path. get returns null for a triple never
 * stored and EMPTY_PATH for one stored without a path, so callers tell the two apart with isEmpty.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {

    // Stored for class combinations that have no load path.
    private static final LoadPath EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder(),
                                    null)),
                    null);

    private final ArrayMap cache = new ArrayMap();
    // Holds one lookup key for reuse between lookups.
    private final AtomicReference keyPool = new AtomicReference();

    private MultiClassKey obtainKey(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass) {
        // Only one caller can take the pooled key at a time; others create a key, and every key is
        // refilled with the current triple before use.
        MultiClassKey key = (MultiClassKey) this.keyPool.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public LoadPath get(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath path;
        synchronized (cache) {
            path = (LoadPath) cache.get(key);
        }
        // The key goes back to the pool after the locked read, so the next lookup can reuse it.
        this.keyPool.set(key);
        return path;
    }

    public boolean isEmpty(LoadPath path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass,
            LoadPath path) {
        synchronized (cache) {
            // A new key is built because the pooled one changes on each lookup and must not end up
            // inside the map.
            MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            if (path == null) {
                path = EMPTY_PATH;
            }
            cache.put(key, path);
        }
    }
}
