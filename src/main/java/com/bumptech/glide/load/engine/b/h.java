package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * g keeps a single ResourceRemovedListener, and each setResourceRemovedListener call replaces the previous one.
 */
public interface h {
    Resource<?> remove(Key key);

    void clearMemory();

    void trimMemory(int level);

    void setResourceRemovedListener(h.ResourceRemovedListener listener);

    Resource<?> put(Key cacheKey, Resource<?> resource);

    // Called for resources that leave the cache.
    public interface ResourceRemovedListener {
        void onResourceRemoved(Resource<?> resource);
    }
}
