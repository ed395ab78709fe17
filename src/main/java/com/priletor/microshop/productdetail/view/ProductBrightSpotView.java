/*
 * Renders a list of highlight strings as bulleted rows. For certain property types, a tap anywhere
 * on the view copies all the strings to the clipboard. setData builds each row in code, inserts it
 * into the container inflated by initView, and collects the same text for copying. The copy hint
 * and the click listener are set at the end of setData, after the rows.
 */
package com.priletor.microshop.productdetail.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.util.List;

/**
 * title：亮点集合
 */

public class ProductBrightSpotView extends FrameLayout {

    private TextView copyView;
    /**
     * Receives the rows generated by setData.
     */
    LinearLayout spotContainer;


    public ProductBrightSpotView(Context context) {
        super(context);
        initView(context);
    }

    public ProductBrightSpotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ProductBrightSpotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_view_product_bright_spot, this);
        spotContainer = (LinearLayout) findViewById(R.id.biz_bright_spot_ll);
        copyView = (TextView) findViewById(R.id.biz_textView_click_copy);
    }

    public void setData(List<String> data, int propertyType) {
        boolean isShowCopyButton = false;
        // Property types 1, 3, 4 and 5 show the copy button; any other value hides it.
        if (propertyType == 3 || propertyType == 4 || propertyType == 5 || propertyType == 1) {
            isShowCopyButton = true;
        } else {
            isShowCopyButton = false;
        }
        // Null or empty data hides the whole view and returns before the copy button's visibility
        // is touched.
        if (data == null || data.size() == 0) {
            ViewUtils.setHidden(this, true);
            return;
        }
        ViewUtils.setHidden(this, false);
        // Declared final so the click listener can read it later. Each item is followed by a
        // newline, so ["A", "B"] copies "A\nB\n".
        final StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            CustomTextView textView = new CustomTextView(getContext());
            textView.setText(data.get(i));
            textView.setHasPrice(false);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            // Rows are spaced 8dp apart; the bullet image gets 7dp top padding and 6dp right
            // padding.
            container.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), 8));
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.biz_shape_circle_pd);
            imageView.setPadding(0, ScreenUtils.dip2px(getContext(), 7), ScreenUtils.dip2px(getContext(), 6), 0);
            container.addView(imageView);
            container.addView(textView);
            // Inserted at index i, so rows keep list order and come ahead of any children the
            // container already had; a second call inserts its rows before the earlier ones.
            spotContainer.addView(container, i);
            contentBuilder.append(data.get(i));
            contentBuilder.append("\n");
        }
        if (isShowCopyButton) {
            copyView.setVisibility(VISIBLE);
            // The listener is on the whole view, not only on the copy hint. The context must be an
            // Activity for the toast cast to succeed.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyToClipboard(getContext(), null, contentBuilder.toString());
                    ToastUtils.show((Activity) getContext(), R.string.biz_copy_success);
                    StatisticManager.getInstance().trackEvent("detail_goods", "copy");
                }
            });
        } else {
            copyView.setVisibility(GONE);
        }
    }


    /**
     * 复制字符串到剪贴板中
     *
     * @param context   上下文
     * @param tagString label，一般为""或者null
     * @param content   复制的内容
     */
    public void copyToClipboard(Context context, String tagString, String content) {
        // A null or empty tag becomes a null label; if the clipboard service is null, nothing is
        // copied.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip;
        if (TextUtils.isEmpty(tagString)) {
            clip = ClipData.newPlainText(null, content);
        } else {
            clip = ClipData.newPlainText(tagString, content);
        }
        if (null != clipboard) {
            clipboard.setPrimaryClip(clip);
        }

    }


}
