/*
 * Shows a sale-time banner for a product. For a flash sale it shows when selling starts; otherwise
 * it counts down to the end time and hides itself when the countdown finishes. setData picks the
 * case from the status data and the presenter's flash-sale flag, while showOpenTime is a separate
 * entry point that shows only an opening time. Time values are multiplied by 1000 before they are
 * formatted or handed to the countdown.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.widget.CountDownTextView;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;

import java.text.SimpleDateFormat;

public class ProductLimitShopView extends FrameLayout implements CountDownTextView.CountDownTickListener {

    private CountDownTextView countDownView;
    private TextView descView;

    public ProductLimitShopView(Context context) {
        super(context);
        initView(context);
    }

    public ProductLimitShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductLimitShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_view_product_limit_shop, this);
        countDownView = (CountDownTextView) findViewById(R.id.limit_time_tv);
        descView = (TextView) findViewById(R.id.time_desc);
    }

    /**
     * A null bean or presenter, or an active type of 0, hides the view.
     */
    public void setData(ProductStatusResponse.ProductStatusData data, ProductDetailPresenter presenter) {
        if (data == null || presenter == null) {
            ViewUtils.setHidden(this, true);
        } else {
            // The status field is read as the start time.
            long startTime = data.getStatus();
            long endTime = data.getEnd_time();
            long sysTime = data.getSys_time();
            boolean isFlash = presenter.isFlashSale();
            if (data.getActive_type() == 0) {
                ViewUtils.setHidden(this, true);
            } else if (isFlash) {//抢购商品
                // With a sys time of 100, a start of 90 hides the view, while 100 or 160 shows it;
                // equal times still count as not started.
                if (startTime < sysTime) {
                    ViewUtils.setHidden(this, true);
                    return;
                }
                ViewUtils.setHidden(this, false);
                // INVISIBLE keeps the countdown's space in the layout while only the start-time
                // text shows.
                countDownView.setVisibility(INVISIBLE);
                descView.setText(formatStartTime(data.getStatus() * 1000L) + " 开卖");
            } else {
                // The countdown runs only when there is no start time and the end is still ahead:
                // an end of 200 against a sys time of 100 passes 200000 as the end time, while an
                // end of 100 hides the view. This view registers as the tick listener, so its
                // onFinish hides it.
                if (startTime == 0 && endTime - sysTime > 0) {
                    countDownView.setVisibility(VISIBLE);
                    descView.setText("距离结束  ");
                    ViewUtils.setHidden(this, false);
                    countDownView.setEndTime(endTime * 1000);
                    countDownView.setCountDownTickListener(this);
                    countDownView.start();
                } else {
                    ViewUtils.setHidden(this, true);
                }
            }
        }
    }

    /**
     * Leaves everything unchanged for a zero or negative time. Otherwise it hides the countdown
     * and shows only the text, with the formatted time and a fixed suffix.
     */
    public void showOpenTime(long time) {
        if (time <= 0) {
            return;
        }
        ViewUtils.setHidden(this, false);
        ViewUtils.setHidden(countDownView, true);
        ViewUtils.setHidden(descView, false);
        descView.setText(formatTime(time * 1000)+"开卖  ");
    }

    /**
     * Uses the same pattern as formatTime, but drops the first "0" when the formatted text starts
     * with one. SimpleDateFormat here uses the default locale and time zone.
     */
    String formatStartTime(long timeStamp) {
        String dateStr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeStamp);
        if (dateStr != null && dateStr.startsWith("0")) {
            return dateStr.replaceFirst("0", "");
        }
        return dateStr;
    }

    String formatTime(long timeStamp) {
        String dateStr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeStamp);
        return dateStr;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onTick(CountDownTextView v, long day, long hour) {

    }

    /**
     * Hides the banner once the countdown reports that it has finished.
     */
    @Override

    public void onFinish() {
        ViewUtils.setHidden(this, true);
    }
}
