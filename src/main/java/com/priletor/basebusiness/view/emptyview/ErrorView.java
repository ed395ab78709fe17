/*
 * Builds a vertical, horizontally centered block with a white background from the error_view
 * layout, holding an image, a message and a refresh button. Its setters change those parts, and a
 * refresh click is passed to the OnRetryListener set with setInnerViewCallBack, which EmptyView
 * uses.
 */
package com.priletor.basebusiness.view.emptyview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.utils.ViewUtils;

public class ErrorView extends LinearLayout implements View.OnClickListener {

    //错误icon
    private ImageView imageView;
    //错误提示文字
    private TextView tipMsg;
    //刷新按钮
    private Button refreshBtn;
    //内容回调
    private OnRetryListener innerViewCallBack;

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
        // Inflates into this layout itself, so the three children are looked up by id afterwards.
        LinearLayout.inflate(getContext(), R.layout.error_view, this);
        imageView = (ImageView) findViewById(R.id.image_view);
        tipMsg = (TextView) findViewById(R.id.tip_msg);
        refreshBtn = (Button) findViewById(R.id.refresh_btn);
        // Registers this view as the button's click handler; replacing it through getRefreshBtn
        // would cut off the retry callback.
        refreshBtn.setOnClickListener(this);
    }

    public void setInnerViewCallBack(OnRetryListener callBack) {
        this.innerViewCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The retry callback runs only for the refresh button and only after one has been set.
        if (v.getId() == R.id.refresh_btn && innerViewCallBack != null) {
            innerViewCallBack.onRetry();
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTipMsg() {
        return tipMsg;
    }

    public Button getRefreshBtn() {
        return refreshBtn;
    }


    /**
     * 设置错误提示文字
     */
    public void setErrorMsg(int msg) {
        // Each setter returns quietly if its view was not found in the inflated layout.
        if (tipMsg == null) {
            return;
        }
        // An int is read as a string resource id, unlike the String overload, which sets the text
        // as given.
        tipMsg.setText(msg);
    }

    public void setErrorMsg(String msg) {
        if (tipMsg == null) {
            return;
        }
        tipMsg.setText(msg);
    }

    /**
     * 设置错误图像
     */
    public void setErrorImage(int image) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(image);
    }

    public void showRefreshButton() {
        if (refreshBtn == null) {
            return;
        }
        ViewUtils.setGone(refreshBtn, false);
    }

    public void hideRefreshButton() {
        if (refreshBtn == null) {
            return;
        }
        ViewUtils.setGone(refreshBtn, true);
    }

}
