package app.request;

import android.content.Context;

import bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import app.request.RequestManager;

import engine.DiskCacheStrategy;

import load.Key;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestListener;

/**
 * Overrides narrow return types so builder chains keep the GlideRequest type. Each cast throws
 * ClassCastException unless the superclass call returns an object of this class, so those calls
 * must return this builder or one of the same runtime class.
 */
public class GlideRequest extends RequestBuilder {
    /**
     * Package-private, so code outside app.request obtains builders through GlideRequests, not
     * this constructor.
     */
    GlideRequest(Glide glide, RequestManager rm, Class transcodeClass, Context context) {
        super(glide, rm, transcodeClass, context);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest sizeMultiplier(float f) {
        return (GlideRequest) super.sizeMultiplier(f);
    }

    @Override
    public GlideRequest R(boolean flag) {
        return (GlideRequest) super.R(flag);
    }

    @Override
    public GlideRequest T(Transformation transformation) {
        return (GlideRequest) super.T(transformation);
    }

    @Override
    public GlideRequest W(boolean flag) {
        return (GlideRequest) super.W(flag);
    }

    @Override
    public GlideRequest X(RequestListener listener) {
        return (GlideRequest) super.X(listener);
    }

    @Override
    public GlideRequest apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public GlideRequest clone() {
        // The cast holds only while the superclass clone keeps the runtime class.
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
    public GlideRequest j0(Object model) {
        return (GlideRequest) super.j0(model);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest J() {
        return (GlideRequest) super.J();
    }

    @Override
    public GlideRequest override(int width, int height) {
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
