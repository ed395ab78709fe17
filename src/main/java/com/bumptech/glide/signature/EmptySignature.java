/*
 * Provides one shared cache key that adds no bytes to a digest; the private constructor leaves
 * get() as the only way to obtain it.
 */
package com.bumptech.glide.signature;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 不向摘要添加任何数据的空{@link Key}实现.
 */
public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature get() {
        return INSTANCE;
    }

    private EmptySignature() { }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
