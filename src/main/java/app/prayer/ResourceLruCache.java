/*
 * Size-bounded LRU cache in which each entry weighs its SizedResource's own size, with null
 * weighing 1. When listener is set, each evicted non-null resource is passed to listener.e.s with
 * true.
 */
package app.prayer;

import app.util.SizeLruCache;

import app.engine.SizedResource;

public final class ResourceLruCache extends SizeLruCache {
    public com.bumptech.glide.load.engine.b_2 listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getSize(Object object0) {
        SizedResource resource = (SizedResource)object0;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object object1) {
        SizedResource resource = (SizedResource)object1;
        com.bumptech.glide.load.engine.b_2 listener = this.listener;
        if(listener != null && resource != null) {
            listener.e.s(resource, true);
        }
    }
}
