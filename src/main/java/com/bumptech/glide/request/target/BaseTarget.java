/*
 * Gives Target implementations a base that stores the request handle from setRequest and returns
 * it from getRequest, while onStart, onStop, onDestroy and the three load callbacks do nothing;
 * getSize, removeCallback and onResourceReady are not implemented here and fall to subclasses.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.Request;

/**
 * 实现{@link Target}的基本{@code Target}.
 *
 * @param <Z> 要加载的资源的类型.
 *
 * @see #onLoadFailed(Drawable)
 * @see #onLoadStarted(Drawable)
 * @see #onLoadCleared(Drawable)
 *
 * @deprecated 不应该扩展BaseTarget.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {


    /**
     * Holds the last value passed to setRequest, possibly null; nothing else here changes it.
     */
    private Request request;

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Override
    @Nullable
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) { }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) { }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) { }
}
