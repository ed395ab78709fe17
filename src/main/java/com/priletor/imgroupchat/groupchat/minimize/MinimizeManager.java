/*
 * Owns at most one floating chat bubble window. show adds a new MinimizeChatView as an overlay, or
 * does nothing if one is already shown. hide removes it and clears the reference, so a later show
 * adds a fresh one. The identify and conversation type setters reach only an existing view, so
 * they must follow show.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.tencent.imsdk.TIMConversationType;

/**
 * Adds the floating chat bubble (MinimizeChatView) to the window manager (left edge) and removes it.
 */
public class MinimizeManager {
    private final Context context;
    private final WindowManager windowManager;
    private MinimizeChatView view;

    public MinimizeManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        if (view != null) {
            return;
        }
        view = new MinimizeChatView(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The overlay uses TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before it;
        // both need the draw-over-other-apps permission, or addView throws.
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        lp.format = PixelFormat.RGBA_8888;
        // The bubble is not focusable, so keys and input focus stay with the app beneath it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0;
        lp.y = 300;
        windowManager.addView(view, lp);
    }

    public void hide() {
        if (view != null) {
            windowManager.removeView(view);
            view = null;
        }
    }

    public MinimizeChatView getView() {
        return view;
    }

    public void setIdentify(String identify) {
        if (view != null) {
            view.setIdentify(identify);
        }
    }

    public void setTIMConversationType(TIMConversationType type) {
        if (view != null) {
            view.setTIMConversationType(type);
        }
    }
}
