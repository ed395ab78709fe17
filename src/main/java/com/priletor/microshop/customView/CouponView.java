/*
 * A horizontal row holding one TextView with a coupon's face value. The whole row is clickable and
 * forwards taps to the CouponListener that the page sets.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.microshop.productdetail.fragment.domain.CouponData;

/**
 * The coupon row of the goods page: its face value; a tap asks the listener to receive it.
 */
public class CouponView extends LinearLayout {

    private final TextView couponText;
    private CouponListener couponListener;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        couponText = new TextView(context);
        addView(couponText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set, or after it is set to null, do nothing.
                if (couponListener != null) {
                    couponListener.onCouponClicked();
                }
            }
        });
    }

    public void setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
    }

    public void bindCoupon(CouponData.CouponBean coupon) {
        // Example: a face value of 10 shows "优惠券 10元". A null coupon would throw here.
        couponText.setText("优惠券 " + coupon.getFacevalue() + "元");
    }

    public interface CouponListener {
        void onCouponClicked();
    }
}
