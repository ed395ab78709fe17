/*
 * Inflates the bottom bar layout into itself and exposes its parts by id, so the page sets their
 * texts, visibility and clicks. refresh asks for a new layout and a redraw after those changes.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.microshop.R;

/**
 * The bottom bar of the goods page: customer service, cart, and two action buttons (each a title
 * with a small second line) whose words and clicks the page sets.
 */
public class ProductOpBottomBtn extends LinearLayout {

    public ProductOpBottomBtn(Context context) {
        this(context, null);
    }

    public ProductOpBottomBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.biz_view_product_op_bottom, this);
    }

    /**
     * Each getter runs findViewById on every call. The casts below rely on the ids naming a
     * LinearLayout or a TextView in biz_view_product_op_bottom.
     */
    public View getCustomerBtn() {
        return findViewById(R.id.customer_btn);
    }

    public View getShopCartContainer() {
        return findViewById(R.id.shop_cart_btn);
    }

    public LinearLayout getAddToCartLayout() {
        return (LinearLayout) findViewById(R.id.add_to_cart_layout);
    }

    public LinearLayout getJumpToBuyLayout() {
        return (LinearLayout) findViewById(R.id.jump_to_buy_layout);
    }

    public TextView getFirstRightView() {
        return (TextView) findViewById(R.id.first_right_view);
    }

    public TextView getFirstRightViewCoupon() {
        return (TextView) findViewById(R.id.first_right_view_coupon);
    }

    public TextView getSecondRightView() {
        return (TextView) findViewById(R.id.second_right_view);
    }

    public TextView getSecondRightViewCommission() {
        return (TextView) findViewById(R.id.second_right_view_commission);
    }

    /** Lays the bar out again after its buttons changed. */
    public void refresh() {
        // requestLayout measures the bar again for changed text lengths. invalidate redraws it
        // even when the sizes stayed the same.
        requestLayout();
        invalidate();
    }
}
