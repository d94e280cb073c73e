package app.listeners;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// A Glide request listener that hears only the outcome; returning false lets the target get the
// resource or the failure as well.
public interface ImageLoadListener extends RequestListener<Object> {
    void onResourceReady(Object resource);

    void onLoadFailed();

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
