/*
 * Tracks whether a pooled object has been released and throws from throwIfRecycled when it has.
 * The private constructor and package-private setRecycled confine creation to newInstance and
 * state changes to this package, where the pool wrapper uses them.
 */
package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;

/**
 * Utility class to record and verify an object's state.
 */
public abstract class StateVerifier {
    @NonNull
    public static StateVerifier newInstance() {
        return new DefaultStateVerifier();
    }

    private StateVerifier() {
    }

    public abstract void throwIfRecycled();

    abstract void setRecycled(boolean isRecycled);

    private static class DefaultStateVerifier extends StateVerifier {
        private volatile boolean isReleased;

        DefaultStateVerifier() {
        }

        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            this.isReleased = isRecycled;
        }
    }
}
