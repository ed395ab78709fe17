package com.calravo.core.mvp;

/**
 * MVP 中由页面实现, 交给 presenter 回调的视图接口.
 */
public interface BaseView {
}
