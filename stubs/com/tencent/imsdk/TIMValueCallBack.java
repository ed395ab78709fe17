// Stand-in for the Tencent IM SDK (com.tencent.imsdk): callback of an asynchronous call with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
