/*
 * Common reply envelope whose payload type T each subclass fixes; RvPresenter reads rows only when
 * the subclass's hasData says so, and paging only from a PageableData payload.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;

/**
 * 接口响应体: bid, status (0 为成功), message 及 data.
 */
public abstract class BaseResponse<T> implements BaseData2, Serializable {

    private int bid;
    private int status;
    private String message;
    private T data;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only status decides success; bid and message are not consulted.
     */
    public boolean isSuccess() {
        return status == 0;
    }

    public abstract boolean hasData();

    @Override
    public String toString() {
        // data is printed with its own toString, so a large payload makes a long string.
        return "BaseResponse{bid=" + bid + ", status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
