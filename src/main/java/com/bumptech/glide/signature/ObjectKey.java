package com.bumptech.glide.signature;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A simple {@link Key} implementation that wraps any Object. Equality is determined using the wrapped classes
 * {@link Object#equals(Object)} and {@link Object#hashCode()} implementations.
 */
public final class ObjectKey implements Key {

    private final Object key;

    public ObjectKey(@NonNull Object object) {
        // Rejects null up front so that equals, hashCode and toString on the wrapped object need
        // no null checks.
        Preconditions.checkNotNull(object);
        key = object;
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + key + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the wrapped object's toString text reaches the digest. Objects that differ under
        // equals must also print differently, or their disk keys collide.
        messageDigest.update(key.toString().getBytes(CHARSET));
    }
}
