/*
 * Shows one status screen over its content. A full-size ErrorView is added when the view is built
 * and stays hidden in CONTENT. EMPTY, SERVER_ERROR and NETWORK_ERROR fill it with a message and an
 * image, and show or hide the refresh button. Refresh clicks go from the ErrorView to this view's
 * onRetry and on to the listener set with setEmptyViewCallBack.
 */
package com.priletor.basebusiness.view.emptyview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.utils.ViewUtils;

public class EmptyView extends RelativeLayout implements EmptyStateMarker, OnRetryListener {

    private ErrorView errorView;

    private OnRetryListener callBack;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Every constructor ends here, so the ErrorView exists before any showStatus call, and
        // this view registers itself as its retry callback.
        errorView = new ErrorView(this.getContext());
        errorView.setInnerViewCallBack(this);
        this.addView(errorView, getInnerViewLayoutParams());
        // Starts hidden until a status other than CONTENT is shown.
        showStatus(ViewStatus.CONTENT);
    }

    private RelativeLayout.LayoutParams getInnerViewLayoutParams() {
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return innerParams;
    }

    public void showStatus(ViewStatus status) {
        showStatusWithText(status, null);
    }

    /**
     * text is used only by EMPTY; the two error cases set their own fixed strings.
     */
    public void showStatusWithText(ViewStatus status, String text) {
        switch (status) {
            //空页面
            case EMPTY:
                ViewUtils.setGone(errorView, false);
                // A null or empty text falls back to the default no-data message.
                if (TextUtils.isEmpty(text)) {
                    errorView.setErrorMsg(R.string.error_nodata);
                } else {
                    errorView.setErrorMsg(text);
                }
                errorView.setErrorImage(R.drawable.ic_empty_bill);
                // EMPTY shows the refresh button; the two error states hide it.
                errorView.showRefreshButton();
                break;
            //服务器错误
            case SERVER_ERROR:
                ViewUtils.setGone(errorView, false);
                // The error states make the image visible again, while EMPTY leaves the image's
                // visibility unchanged.
                ViewUtils.setGone(errorView.getImageView(), false);
                errorView.setErrorMsg(R.string.error_netfail);
                errorView.setErrorImage(R.drawable.ic_empty_network);
                errorView.hideRefreshButton();
                break;
            //网络错误或断网
            case NETWORK_ERROR:
                ViewUtils.setGone(errorView, false);
                ViewUtils.setGone(errorView.getImageView(), false);
                errorView.setErrorMsg(R.string.error_nonet);
                errorView.setErrorImage(R.drawable.ic_empty_network);
                errorView.hideRefreshButton();
                break;
            //正常页面，隐藏错误图标
            case CONTENT:
                // Only the ErrorView is hidden; its text, image and button keep their last values
                // until the next status is shown.
                ViewUtils.setGone(errorView, true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRetry() {
        // Clicks that arrive before a callback is set are ignored.
        if (callBack != null) {
            callBack.onRetry();
        }
    }

    //点击重新加载回调
    public void setEmptyViewCallBack(OnRetryListener callBack) {
        this.callBack = callBack;
    }

    //获取ErrorView
    public ErrorView getErrorView() {
        return errorView;
    }

    /**
     * 页面状态
     */
    public static enum ViewStatus {
        /**
         * 空页面
         */
        EMPTY,
        /**
         * 服务器错误
         */
        SERVER_ERROR,

        /**
         * 网络或断网错误
         */
        NETWORK_ERROR,

        /**
         * 正常内容页，仅仅用来隐藏icon
         */
        CONTENT
    }

}
