// Stand-in for com.iss.view.common (iss view library, not served): toasts on the application context.
package com.iss.view.common;

public class ToastHelper {

    public static void show(String text) {
        ToastUtil.show(text);
    }
}
