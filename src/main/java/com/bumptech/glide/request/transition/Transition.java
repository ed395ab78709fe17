package com.bumptech.glide.request.transition;

/**
 * 资源显示时所用转换的接口.
 *
 * @param <R> 转换资源的类型.
 */
public interface Transition<R> {
}
