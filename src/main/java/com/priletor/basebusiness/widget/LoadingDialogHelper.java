/*
 * Builds a loading dialog from a layout once, in the constructor, then shows and hides it on
 * request. Its text comes either from the caller's string or from a tip picked at random from a
 * string-array resource. When asked, show also reveals a top hint strip and slides it upward with
 * an animation before the dialog appears. showLoading and hideLoading from ViewStateCallbacks map
 * onto show and dismiss. onReload closes the dialog and drops both the dialog and the context,
 * after which show and dismiss do nothing.
 */
package com.priletor.basebusiness.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.string.StringUtils;

import java.util.Random;

/**
 * 加载中对话框helper类
 */
public class LoadingDialogHelper implements ViewStateCallbacks {

    private Dialog dialog = null;
    private LinearLayout hintContainer;
    private String[] tips;
    private TextView tipsView = null;
    /**
     * Static, so a random tip is picked at most once per process and shared by every instance;
     * later calls with empty text reuse it instead of picking again.
     */
    private static String loadingTip = null;
    private Random random;
    private Context context;

    public LoadingDialogHelper(Context context) {
        this.context = context;
        initDialog(context);

    }

    @SuppressLint("InflateParams")
    private void initDialog(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.light_loading_dialog, null);// 得到加载view
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.progressDialogImage);
        tipsView = (TextView) v.findViewById(R.id.progressDialogTips);
        hintContainer = (LinearLayout) v.findViewById(R.id.hint_container);
        // The tip array is read once here and reused by every show call that passes no text.
        tips = context.getResources().getStringArray(R.array.loading_progress_tips_array);
        random = new Random();

        dialog.setContentView(v);// 设置布局
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);// 可以用“返回键”取消
    }

    /**
     * 展示加载中
     *
     * @param isShowTopHint 是否展示顶部提示
     * @param loadingStr    加载中的文字显示
     */
    public void show(boolean isShowTopHint, String loadingStr) {
        try {
            // Skips the call when already showing, so repeated calls neither restart the hint
            // animation nor reset the text; context is null after onReload, which also blocks
            // showing.
            if (dialog != null && !dialog.isShowing() && context != null) {
                if (hintContainer != null) {
                    if (isShowTopHint) {
                        hintContainer.setVisibility(View.VISIBLE);

                        // Offsets are animation deltas in pixels: with top 0 and density 2.0,
                        // fromY is 0 - 100 = -100 and toY is -100 - 300 = -400, so the strip moves
                        // up 300 px.
                        int fromY = hintContainer.getTop() - dipToPx(context,50);
                        int toY = fromY - dipToPx(context,150);
                        int fromX = hintContainer.getLeft();
                        int toX = fromX;
                        TranslateAnimation tempAnim = new TranslateAnimation(fromX, toX, fromY, toY);
                        tempAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        tempAnim.setDuration(600);
                        // Keeps the hint strip at its end position after the 600 ms animation
                        // instead of snapping back.
                        tempAnim.setFillAfter(true);
                        hintContainer.startAnimation(tempAnim);
                    } else {
                        hintContainer.setVisibility(View.GONE);
                    }
                }
                setTipText(loadingStr);
                dialog.show();
            }

        } catch (Exception e) {
            // Appending an empty string turns a null exception message into the text "null" rather
            // than passing null to the logger.
            DebugLog.logInfo(e.getMessage() + "");

        }
    }

    private void setTipText(String loadingStr) {
        try {
            if (tipsView != null) {
                if (StringUtils.isEmpty(loadingStr)) {
                    if (tips != null) {
                        // The random choice happens only while no tip has been stored yet, so the
                        // first caller without text fixes the tip for all later ones.
                        if (TextUtils.isEmpty(loadingTip)) {
                            // With an empty tips array nextInt(0) throws; the exception is caught
                            // below and the text view keeps its old text.
                            int index = random.nextInt(tips.length);
                            loadingTip = tips[index];
                        }
                        tipsView.setText(loadingTip);

                    }
                } else {
                    tipsView.setText(loadingStr);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载中
     */
    public void dismiss() {
        try {
            // The dismiss call runs only while the dialog is showing, so calling dismiss twice, or
            // after onReload, has no effect.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            DebugLog.logInfo(e.getMessage() + "");
        }
    }

    @Override
    public void showLoading() {
        // Always hides the top hint and passes fixed text, so the random tips are not used on this
        // path.
        show(false, "加载中。。。");
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void onReload() {
        hideLoading();
        // The dialog is closed first; after the references are cleared, the null checks in show
        // and dismiss make the helper inert, so a new helper is needed to show again.
        dialog = null;
        context = null;
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.0 gives (int)(100 + 0.5) = 100. If the
     * resources cannot be read, the dp value is returned unscaled.
     */
    private int dipToPx(Context context, float dpValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("dip2px occur Exception::", e);
            return (int) dpValue;
        }

    }
}
