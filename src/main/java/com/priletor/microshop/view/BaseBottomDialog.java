/*
 * Base for dialogs that dock at the bottom of the screen at full width. Subclasses supply content
 * through getLayoutId or getContentView and do their setup in initViews and initData, which
 * onCreateView calls after ButterKnife binding. onStart then sizes and docks the window with
 * getDimAmount and getDialogHeight. show copes with an instance that is already added, and
 * onDestroyView releases the binding made in onCreateView.
 */
package com.priletor.microshop.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priletor.core.utils.ErrorReporter;
import com.priletor.microshop.R;
import com.calravo.core.utils.log.Logger;

/**
 * Dialog基类，用于自定义一个从底部向上弹出的Dialog
 */
public abstract class BaseBottomDialog extends DialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so unbinding assumes onCreateView ran
     * first.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is created, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.biz_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // A nonzero layout id takes precedence over getContentView; this throws only when both are
        // missing.
        if (getContentView() == null && (getLayoutId() == 0)) {
            throw new NullPointerException("the content view or layout can't be null at the same time");
        }
        View view = (getLayoutId() == 0 ? getContentView() : inflater.inflate(getLayoutId(), container, false));
        // Binding comes before initViews and initData so subclasses can already use their
        // @BindView fields there.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its attributes are applied here; the default
        // getDialogHeight of -1 gives WRAP_CONTENT, while 600 gives a fixed height of 600 px.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(getDialogHeight() > 0) {
            params.height = getDialogHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * 初始化view，主要用于设置view的点击监听，例如：取消和确定按钮
     */
    public abstract void initViews(View rootView);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 加载对应的布局id
     */
    public abstract int getLayoutId();

    /**
     * 内容view布局
     */
    public abstract View getContentView();

    /**
     * 背景透明度
     */
    public float getDimAmount() {
        return 0.4f;
    }

    /**
     * 是否点击外部区域Dialog消失
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Dialog高度，不大于0时高度为WRAP_CONTENT
     */
    public int getDialogHeight() {
        return -1;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A second show on an added fragment fails with "Fragment already added", so the
            // instance is removed first; any exception is logged and reported rather than thrown.
            if (isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            Logger.error("BaseBottomDialog", "BaseBottomDialog is crashed "+e.getMessage());
            ErrorReporter.report(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
