/*
 * Builds a one-item popup menu in code and shows it below an anchor view; its only entry closes
 * the popup and opens the home route through ARouter. The popup is created once in the constructor
 * and reused by every call to show.
 */
package com.priletor.microshop.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;

/**
 * The "more" menu of the product detail screen's top bar: back to the home page.
 */
public class ProductMoreMenu {

    private final PopupWindow popupWindow;

    public ProductMoreMenu(final Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFF333333);
        TextView home = new TextView(activity);
        home.setText("首页");
        home.setTextColor(0xFFFFFFFF);
        home.setPadding(40, 24, 40, 24);
        content.addView(home);
        // The last argument makes the popup focusable, so it takes key focus while it is shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The route path is whatever RouteUtils returns for "HOME", with "/home/" as the
                // fallback, and the activity is passed as the navigation context.
                ARouter.getInstance().build(RouteUtils.getPathOrDefault("HOME", "/home/")).navigation(activity);
            }
        });
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
