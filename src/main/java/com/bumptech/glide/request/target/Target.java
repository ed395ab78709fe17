package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

/**
 * 需要加载的资源的Target，并且以后可能会释放资源.
 *
 * @param <R> 要加载的资源的类型.
 */
public interface Target<R> extends LifecycleListener {

  /**
   * 在加载开始之前调用.
   *
   * @param placeholder 加载期间显示的{@link Drawable}，或者{@code null}.
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * 加载失败时调用.
   *
   * @param errorDrawable 表示失败的{@link Drawable}，或者为{@code null}.
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * 在资源可用时调用.
   *
   * @param resource  加载好的资源.
   * @param transition 从占位符到资源的可选转换，可能为{@code null}.
   */
  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  /**
   * 当系统释放当前显示的资源时调用.
   *
   * @param placeholder 资源被清空后显示的{@link Drawable}，或者null.
   */
  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * 获取此target的尺寸.
   *
   * @param cb 确定宽度和高度后调用的回调.
   */
  void getSize(@NonNull SizeReadyCallback cb);

  /**
   * 删除先前添加的{@link SizeReadyCallback}.
   *
   * @param cb 先前添加到{@link #getSize(SizeReadyCallback)}的回调.
   */
  void removeCallback(@NonNull SizeReadyCallback cb);

  /**
   * 设置与此target关联的请求.
   *
   * @param request 用于跟踪请求的请求句柄.
   */
  void setRequest(@Nullable Request request);

  /**
   * 返回通过{@link #setRequest(Request)}设置的请求句柄.
   *
   * @return 当前的请求.
   */
  @Nullable
  Request getRequest();
}
