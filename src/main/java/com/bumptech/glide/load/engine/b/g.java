package com.bumptech.glide.load.engine.b;

import android.annotation.SuppressLint;

import com.bumptech.glide.g.e;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.engine.j;

public class g extends e<c_2, j<?>> implements h {
    private h.a_2 a;

    public g(int size) {
        super(size);
    }

    // Size that a cached resource takes up in the cache.
    @Override
    protected int a(j<?> resource) {
        return resource.c();
    }

    // Removes the resource stored under the key and returns it.
    @Override
    public j a(c_2 key) {
        return (j) super.c(key);
    }

    // Clears or shrinks the cache depending on the memory trim level.
    @Override
    @SuppressLint("InlinedApi")
    public void a(int level) {
        // From 60 up the cache is emptied. From 40 to 59, half of b() is passed to b, so 101
        // becomes 50. Below 40 nothing changes.
        if (level >= 60) {
            a();
        } else if (level >= 40) {
            b(b() / 2);
        }
    }

    // Tells the listener about a resource that was evicted.
    @Override
    protected void a(c_2 key, j<?> item) {
        // With no listener set, evictions go unreported.
        if (a != null) {
            a.b(item);
        }

    }

    @Override
    public void a(h.a_2 listener) {
        this.a = listener;
    }
}
