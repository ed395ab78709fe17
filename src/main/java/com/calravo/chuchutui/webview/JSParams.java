/*
 * Holds the three values that JsBridge.callBack needs: the callback's method suffix, a result code
 * and a string value. Unset fields stay null, and the code stays 0.
 */
package com.calravo.chuchutui.webview;

/**
 * A result for the page, posted on EventBus: the web fragment hands it to
 * JsBridge.callBack(method, code, value), which calls javascript callback_&lt;method&gt;.
 */
public class JSParams {

    private String method;
    private int code;
    private String value;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
