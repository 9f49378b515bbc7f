/*
 * Base hook with an empty onRegister; subclasses override it to change Glide's registry.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideRegistryHook {
    public void onRegister(Context context, Glide glide, Registry registry) {
    }
}
