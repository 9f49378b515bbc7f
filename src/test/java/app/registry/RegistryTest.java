/*
 * Checks the lookup rules of the encoder, model, decode-list and load-path registries, using Part
 * objects whose methods return fixed answers. It checks which entry wins when several cover a
 * class, how buckets order the matches, and how the caches tell a stored entry from a missing one.
 */
package app.registry;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RegistryTest {
    /** A decoder and encoder told apart by identity only. */
    private static final class Part implements ResourceDecoder, ResourceEncoder, Encoder {
        @Override
        public boolean handles(Object source, Options options) {
            // Every source is accepted and every method gives a fixed answer, so only object
            // identity shows which Part a registry picked.
            return true;
        }

        @Override
        public Resource decode(Object source, int width, int height, Options options) {
            return null;
        }

        @Override
        public EncodeStrategy getEncodeStrategy(Options options) {
            return EncodeStrategy.NONE;
        }

        @Override
        public boolean encode(Object data, File file, Options options) {
            return true;
        }
    }

    @Test
    public void encoderRegistriesFindTheFirstEntryCoveringTheClass() {
        Part general = new Part();
        Part specific = new Part();
        EncoderRegistry encoders = new EncoderRegistry();
        encoders.register(CharSequence.class, general);
        encoders.register(String.class, specific);
        // Lookup takes the first registered entry whose class covers the query, not the most
        // specific one. CharSequence was registered before String, so String finds general.
        assertSame(general, encoders.find(String.class));
        assertNull(encoders.find(Integer.class));
        ResourceEncoderRegistry resourceEncoders = new ResourceEncoderRegistry();
        resourceEncoders.add(String.class, specific);
        resourceEncoders.add(CharSequence.class, general);
        // Added in the opposite order, String's own entry comes first and wins. StringBuilder
        // falls through to the CharSequence entry, and Integer matches nothing and gives null.
        assertSame(specific, resourceEncoders.get(String.class));
        assertSame(general, resourceEncoders.get(StringBuilder.class));
        assertNull(resourceEncoders.get(Integer.class));
    }

    @Test
    public void modelRegistryOrdersMatchesByBucket() {
        Part a = new Part();
        Part b = new Part();
        ModelRegistry models = new ModelRegistry();
        // The third argument is matched against the first query class and the fourth against the
        // second, under the bucket name given first.
        models.append("a", a, Object.class, String.class);
        models.append("b", b, Number.class, StringBuilder.class);
        // Integer is both an Object and a Number, and String and StringBuilder are both
        // CharSequences, so both entries match, in append order.
        assertEquals(Arrays.asList(a, b), models.getFactories(Integer.class, CharSequence.class));
        // String is not a Number, so only a remains.
        assertEquals(Collections.singletonList(a), models.getFactories(String.class, CharSequence.class));
        // Bucket b moves first. "x" names no entry and neither fails nor adds a match, and the
        // unnamed bucket a follows.
        models.reorder(Arrays.asList("b", "x"));
        assertEquals(Arrays.asList(b, a), models.getFactories(Integer.class, CharSequence.class));
        // The data classes follow the same reordered bucket order.
        assertEquals(Arrays.asList(StringBuilder.class, String.class), models.getDataClasses(Integer.class, Object.class));
    }

    @Test
    public void cachesTellMissingFromStoredEntries() {
        DecodeListCache decodeLists = new DecodeListCache();
        List list = Collections.singletonList("decoder");
        decodeLists.put(String.class, Object.class, File.class, list);
        assertSame(list, decodeLists.get(String.class, Object.class, File.class));
        // The three classes form an ordered key, so swapping the first two misses.
        assertNull(decodeLists.get(Object.class, String.class, File.class));

        LoadPathCache loadPaths = new LoadPathCache();
        // A key that was never stored gives null.
        assertNull(loadPaths.get(String.class, Object.class, File.class));
        // Storing null is accepted, and isEmpty must then hold for what get returns.
        loadPaths.put(String.class, Object.class, File.class, null);
        assertTrue(loadPaths.isEmpty(loadPaths.get(String.class, Object.class, File.class)));
        // A LoadPath with one DecodePath that has no decoders, a UnitTranscoder and a null pool.
        // The cache must return that very instance and must not report it empty.
        LoadPath path = new LoadPath(Integer.class, Object.class, Object.class, Collections.singletonList(
                new DecodePath(Integer.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
        loadPaths.put(Integer.class, Object.class, File.class, path);
        assertSame(path, loadPaths.get(Integer.class, Object.class, File.class));
        assertFalse(loadPaths.isEmpty(path));
    }
}
