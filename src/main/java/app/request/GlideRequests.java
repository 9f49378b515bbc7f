/*
 * Request manager that hands out GlideRequest builders and keeps its default options as
 * GlideRequestOptions.
 */
package app.request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest asBitmap() {
        // The cast holds because the base builds this request through as(), which is overridden
        // below.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (!(options instanceof GlideRequestOptions)) {
            // Options of another class are copied into a new GlideRequestOptions, so the stored
            // defaults always have this type.
            options = new GlideRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public GlideRequest as(Class resourceClass) {
        return new GlideRequest(this.glide, this, resourceClass, this.context);
    }
}
