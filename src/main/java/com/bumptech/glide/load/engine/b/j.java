package com.bumptech.glide.load.engine.b;

import com.bumptech.glide.g.e;
import com.bumptech.glide.load.c_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class j {
    private final e<c_2, String> a = new e<>(1000);

    // Returns the SHA-256 based string for the key, caching the result.
    public String a(c_2 key) {
        String hash;
        // Every use of the cache holds its monitor, but hashing runs outside it, so concurrent
        // misses on one key may each compute and store the hash.
        synchronized(this.a) {
            hash = this.a.b(key);
        }

        if(hash == null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                key.a(digest);
                hash = com.bumptech.glide.g.h.a(digest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            synchronized(this.a) {
                this.a.b(key, hash);
            }
        }

        return hash;
    }
}
