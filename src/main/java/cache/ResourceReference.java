package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a resource in use. It joins its queue once the resource is collected, and the
 * thread that drains the queue (PriceUpdateTask's loop) then drops the cache entry.
 */
public class ResourceReference extends WeakReference<Object> {
    public ResourceReference(Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
    }
}
