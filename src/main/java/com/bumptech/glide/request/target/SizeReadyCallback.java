package com.bumptech.glide.request.target;

/**
 * 传递到{@link Target}，以便在可用其宽度和高度时调用{@link #onSizeReady(int, int)}.
 */
public interface SizeReadyCallback {
    /**
     *当{@link Target}的宽度和高度都确定时调用.
     *
     * @param width  {@link Target}的宽度，或{@link Integer#MIN_VALUE}如果原始资源尺寸应该用于宽度.
     * @param height {@link Target}的高度，或{@link Integer#MIN_VALUE}如果原始资源尺寸应该用于高度.
     */
    void onSizeReady(int width, int height);
}
