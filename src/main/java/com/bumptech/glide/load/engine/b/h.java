package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.engine.j;

/**
 * g keeps a single a_2 listener, and each a(a_2) call replaces the previous one.
 */
public interface h {
    j<?> a(c_2 key);

    void a();

    void a(int level);

    void a(h.a_2 listener);

    j<?> b(c_2 cacheKey, j<?> resource);

    // Called for resources that leave the cache.
    public interface a_2 {
        void b(j<?> resource);
    }
}
