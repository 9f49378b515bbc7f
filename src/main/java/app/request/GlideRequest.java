/*
 * A Glide request builder whose overrides only call the base method and cast the result, so
 * chained calls keep the GlideRequest type. The casts rely on each base method returning this
 * builder or a copy of it, and a copy keeps the runtime class GlideRequest.
 */
package app.request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest extends RequestBuilder {
    /**
     * Package-private: instances come from GlideRequests.as, which passes the manager, its Glide
     * and context, and the class the result is transcoded to.
     */
    GlideRequest(Glide glide, RequestManager rm, Class transcodeClass, Context context) {
        super(glide, rm, transcodeClass, context);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest sizeMultiplier(float multiplier) {
        return (GlideRequest) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequest skipMemoryCache(boolean flag) {
        return (GlideRequest) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequest transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    @Override
    public GlideRequest useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequest listener(RequestListener listener) {
        return (GlideRequest) super.listener(listener);
    }

    @Override
    public GlideRequest apply(BaseRequestOptions options) {
        // Merges the given options into this builder's options and returns the same builder type.
        return (GlideRequest) super.apply(options);
    }

    @Override
    public GlideRequest clone() {
        // The copy keeps the runtime class, so the cast holds, and the copy can be changed without
        // touching this request.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public GlideRequest load(Object model) {
        // Sets the model to load; the String overload is overridden separately so string models
        // also return GlideRequest.
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest override(int width, int height) {
        // Fixed target size in pixels for the load, used in place of the target's own size.
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }
}
