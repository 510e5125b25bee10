package com.bumptech.glide.load.engine.b;

import android.annotation.SuppressLint;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public class g extends LruCache<Key, Resource<?>> implements h {
    private h.ResourceRemovedListener a;

    public g(int size) {
        super(size);
    }

    // Size that a cached resource takes up in the cache.
    @Override
    protected int getSize(Resource<?> resource) {
        return resource.getSize();
    }

    // Removes the resource stored under the key and returns it.
    @Override
    public Resource<?> remove(Key key) {
        return super.remove(key);
    }

    // Clears or shrinks the cache depending on the memory trim level.
    @Override
    @SuppressLint("InlinedApi")
    public void trimMemory(int level) {
        // From 60 up the cache is emptied. From 40 to 59, half of getMaxSize() is passed to trimToSize, so 101
        // becomes 50. Below 40 nothing changes.
        if (level >= 60) {
            clearMemory();
        } else if (level >= 40) {
            trimToSize(getMaxSize() / 2);
        }
    }

    // Tells the listener about a resource that was evicted.
    @Override
    protected void onItemEvicted(Key key, Resource<?> item) {
        // With no listener set, evictions go unreported.
        if (a != null) {
            a.onResourceRemoved(item);
        }

    }

    @Override
    public void setResourceRemovedListener(h.ResourceRemovedListener listener) {
        this.a = listener;
    }
}
