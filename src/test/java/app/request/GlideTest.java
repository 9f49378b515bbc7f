/*
 * Checks the generated Glide request classes and two data wrappers under Robolectric. The request
 * test builds a GlideRequests against the app's Glide instance with a Lifecycle that ignores
 * listeners, then checks that chained calls and clone keep the generated subclass. The data test
 * checks that each wrapper returns the very content it was given.
 */
package app.request;

import android.content.Context;

import app.data.ByteArrayResource;
import app.data.ByteBufferRewinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {
    @Test
    public void requestChainsKeepTheGeneratedTypes() {
        Context context = RuntimeEnvironment.getApplication();
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        };
        // Collections::emptySet supplies the tree node, so no descendant request managers are
        // reported.
        GlideRequests requests = new GlideRequests(Glide.get(context), lifecycle, Collections::emptySet, context);
        GlideRequest request = requests.asBitmap().load((Object) "file:///a.png").skipMemoryCache(true)
                .optionalCenterCrop().override(10, 20).clone();
        // assertSame on getClass demands the exact generated class, so any step or clone that
        // returned a plain base type would fail.
        assertSame(GlideRequest.class, request.getClass());
        GlideRequestOptions options = new GlideRequestOptions().centerCrop().dontAnimate().useAnimationPool(true).clone();
        assertSame(GlideRequestOptions.class, options.getClass());
    }

    @Test
    public void dataWrappersHandOnTheirContent() throws Exception {
        byte[] bytes = {1, 2, 3};
        ByteArrayResource resource = new ByteArrayResource(bytes);
        // The resource returns the same array it was given, not a copy, and its size is the array
        // length, 3.
        assertSame(bytes, resource.get());
        assertEquals(3, resource.getSize());
        assertEquals(byte[].class, resource.getResourceClass());

        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Reading one byte moves the position to 1 before the rewinder is built, so the rewind can
        // be seen.
        buffer.get();
        ByteBufferRewinder.Factory factory = new ByteBufferRewinder.Factory();
        ByteBuffer rewound = (ByteBuffer) factory.build(buffer).rewindAndGet();
        // The rewinder returns the same buffer with its position back at 0, and all three bytes
        // read again in order.
        assertSame(buffer, rewound);
        assertEquals(0, rewound.position());
        assertArrayEquals(bytes, new byte[] {rewound.get(), rewound.get(), rewound.get()});
    }
}
