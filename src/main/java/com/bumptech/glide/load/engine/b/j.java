/*
 * Maps a Key to the hex text of the SHA-256 digest the key writes into, and memoizes results in an
 * LRU cache. Only the get and put hold the cache lock, so the digest runs unlocked and two threads
 * that miss on the same key may both compute it.
 */
package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class j {
    /**
     * Bounded at 1000 by the cache's size measure.
     */
    private final LruCache<Key, String> a = new LruCache<>(1000);

    // Returns the SHA-256 based string for the key, caching the result.
    public String a(Key key) {
        String hash;
        synchronized(this.a) {
            hash = this.a.get(key);
        }

        if(hash == null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(digest);
                hash = com.bumptech.glide.util.Util.sha256BytesToHex(digest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized(this.a) {
                this.a.put(key, hash);
            }
        }

        return hash;
    }
}
