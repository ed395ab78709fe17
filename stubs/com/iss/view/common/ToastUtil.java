// Stand-in for com.iss.view.common (iss view library, not served): toasts on the application context.
package com.iss.view.common;

import android.widget.Toast;

import com.tormedex.AppConst;

public class ToastUtil {

    public static void show(String text) {
        if (AppConst.getContext() != null) {
            Toast.makeText(AppConst.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
