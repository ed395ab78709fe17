package com.bumptech.glide.request.target;

import android.support.annotation.NonNull;

import com.bumptech.glide.util.Util;

/**
 * 用于提供{@link #getSize(SizeReadyCallback)}和{@link #removeCallback(SizeReadyCallback)}简单实现的{@link Target}抽象实现.
 *
 * @param <Z> 要加载的资源的类型.
 *
 * @see #onLoadFailed(android.graphics.drawable.Drawable)
 * @see #onLoadStarted(android.graphics.drawable.Drawable)
 * @see #onLoadCleared(android.graphics.drawable.Drawable)
 * @see #onDestroy()
 * @see #onStart()
 * @see #onStop()
 *
 * @deprecated Do not extend SizeTarget.
 */
@Deprecated
public abstract class SizeTarget<Z> extends BaseTarget<Z> {
    private final int width;
    private final int height;

    /**
     * Integer.MIN_VALUE for both sides is the value SizeReadyCallback documents as using the
     * original resource size.
     */
    public SizeTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizeTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size is fixed at construction, so the callback runs synchronously, exactly once, and is
     * never stored. Dimensions that fail validation throw instead of waiting.
     */
    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or" + " Target#SIZE_ORIGINAL, but given" + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }
}
