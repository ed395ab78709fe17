/*
 * Shows the two action buttons at the foot of the SKU panel and turns taps on them into callbacks.
 * setButtonState maps an integer status to the text, colors and visibility of the add-to-cart and
 * buy-now buttons. onClick then picks the buy-now callback by comparing that button's current text
 * with string resources, so the text set for a status decides which action runs. Both buttons
 * share this view as their click listener, wired once in initViews.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;

public class SkuBottomView extends RelativeLayout implements View.OnClickListener {

    public CustomTextView buyNowBtn;
    private CustomTextView addGoodsCartBtn;
    /**
     * Receiver of button actions; taps are ignored while it is null.
     */
    OnBottomButtonClickListener callback;
    int status;

    public void setOnBottomButtonOkClick(OnBottomButtonClickListener listener){
        callback = listener;
    }

    public SkuBottomView(Context context) {
        super(context);
        initViews();
    }

    public SkuBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkuBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_bottom_view, this, true);
        addGoodsCartBtn = (CustomTextView) view.findViewById(R.id.sku_add_goods_cart);
        buyNowBtn = (CustomTextView) view.findViewById(R.id.sku_buy_now);
        // Both buttons are routed to onClick, which tells them apart by view id.
        buyNowBtn.setOnClickListener(this);
        addGoodsCartBtn.setOnClickListener(this);
    }



    // Updates text, colors and visibility of both buttons for the given status code
    public void setButtonState(int status, boolean isHideCart){

        // The status is stored before branching. A status that matches none of the branches below
        // changes only this field and leaves both buttons as they were.
        this.status = status;
        // Statuses 1 and 3 show a single red commit button in the add-to-cart slot and hide
        // buy-now. Status 1 also restyles the hidden buy-now button pink.
        if (status == 1){
            getSkuAddGoodsCartBtn().setText(getResources().getString(R.string.biz_dialog_commit));
            addGoodsCartBtn.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            addGoodsCartBtn.setTextColor(Color.WHITE);
            buyNowBtn.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            buyNowBtn.setTextColor(getResources().getColor(R.color.biz_color_d60200));
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), false);
            ViewUtils.setHidden(getSkuBuyNowBtn(), true);
        }else if (status == 0){
            // Statuses 0 and 7 do the same thing: the buy-now slot becomes the single red commit
            // button and the cart button is hidden.
            buyNowBtn.setText(getResources().getString(R.string.biz_dialog_commit));
            buyNowBtn.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            buyNowBtn.setTextColor(Color.WHITE);
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), true);
            ViewUtils.setHidden(getSkuBuyNowBtn(), false);
        }else if (status == 7){
            buyNowBtn.setText(getResources().getString(R.string.biz_dialog_commit));
            buyNowBtn.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            buyNowBtn.setTextColor(Color.WHITE);
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), true);
            ViewUtils.setHidden(getSkuBuyNowBtn(), false);
        }else if (status == 4) {
            // Status 4 shows add-to-cart and buy-now side by side. isHideCart is read only in this
            // branch, where it keeps the cart button gone.
            if(isHideCart){

                addGoodsCartBtn.setVisibility(GONE);
            }
            buyNowBtn.setTextColor(Color.WHITE);
            buyNowBtn.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            addGoodsCartBtn.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            addGoodsCartBtn.setTextColor(getResources().getColor(R.color.biz_color_d60200));
            getSkuAddGoodsCartBtn().setText(getResources().getString(R.string.biz_add_to_cart));
            buyNowBtn.setText(getResources().getString(R.string.biz_immedia_buy));

            if (!isHideCart) {
                getSkuAddGoodsCartBtn().setVisibility(View.VISIBLE);
            }
            getSkuBuyNowBtn().setVisibility(View.VISIBLE);

        }else if (status == 3){
            getSkuAddGoodsCartBtn().setText(getResources().getString(R.string.biz_dialog_commit));
            addGoodsCartBtn.setBackgroundResource(R.drawable.biz_btn_sku_bottom_red);
            addGoodsCartBtn.setTextColor(Color.WHITE);

            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), false);
            ViewUtils.setHidden(getSkuBuyNowBtn(), true);
        }else if (status == 5){
            // Statuses 5 and 6 hide the cart button and turn buy-now into a set-reminder or
            // cancel-reminder button. They log the same remind_show event each time the state is
            // applied, and they restyle the cart button while it is hidden.
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), true);
            buyNowBtn.setText(getResources().getString(R.string.biz_set_reminder));
            StatisticManager.getInstance().onEvent("detail_goods", "remind_show");

            addGoodsCartBtn.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            addGoodsCartBtn.setTextColor(getResources().getColor(R.color.biz_color_d60200));

            buyNowBtn.setTextColor(Color.WHITE);
            buyNowBtn.setBackgroundResource(R.color.biz_bottom_set_reminder);
        }else if (status == 6){
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), true);
            buyNowBtn.setText(getResources().getString(R.string.biz_cancel_reminder));
            StatisticManager.getInstance().onEvent("detail_goods", "remind_show");

            addGoodsCartBtn.setBackgroundResource(R.color.biz_bottom_btn_left_pink);
            addGoodsCartBtn.setTextColor(getResources().getColor(R.color.biz_color_d60200));

            buyNowBtn.setTextColor(Color.WHITE);
            buyNowBtn.setBackgroundResource(R.color.biz_bottom_set_reminder);
        }else if (status == 8){
            ViewUtils.setHidden(getSkuBuyNowBtn(), true);
            ViewUtils.setHidden(getSkuAddGoodsCartBtn(), false);
            // The sold-out state removes both click listeners, so neither button reaches the
            // callback; no other branch attaches them again.
            buyNowBtn.setOnClickListener(null);
            addGoodsCartBtn.setOnClickListener(null);
            addGoodsCartBtn.setText("");

            addGoodsCartBtn.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
            addGoodsCartBtn.setText(getContext().getResources().getString(R.string.biz_good_sold_out));
            addGoodsCartBtn.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }


    //立即购买按钮
    public CustomTextView getSkuBuyNowBtn() {
        return buyNowBtn;
    }

    //加入购物车按钮
    public CustomTextView getSkuAddGoodsCartBtn() {
        return addGoodsCartBtn;
    }

    public OnBottomButtonClickListener getSkuBottomViewCallBack() {
        return callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Add-to-cart always calls onAddToCartClick, even when it shows the commit text in
        // statuses 1 and 3.
        if (id == R.id.sku_add_goods_cart) {
            if(callback!=null){
                callback.onAddToCartClick();
            }
        } else if (id == R.id.sku_buy_now && callback != null) {
            // Buy-now is dispatched on its displayed text. Commit or immediate-buy text calls
            // onBuyNowClick, a reminder text passes the matching string to onReminderClick, and
            // any other text does nothing. For example, status 6 sets the cancel-reminder text, so
            // a tap sends that string.
            if(getResources().getString(R.string.biz_dialog_commit).equals(buyNowBtn.getText())||getResources().getString(R.string.biz_immedia_buy).equals(buyNowBtn.getText())){
                callback.onBuyNowClick();
            }else if(getResources().getString(R.string.biz_set_reminder).equals(buyNowBtn.getText())){
                callback.onReminderClick(getResources().getString(R.string.biz_set_reminder));
            }else if(getResources().getString(R.string.biz_cancel_reminder).equals(buyNowBtn.getText())){
                callback.onReminderClick(getResources().getString(R.string.biz_cancel_reminder));
            }
        }
    }


    /**
     * Actions the bottom bar reports; onReminderClick receives the set-reminder or cancel-reminder
     * string the button showed.
     */
    public interface OnBottomButtonClickListener {

        void onAddToCartClick();

        void onReminderClick(String text);

        void onBuyNowClick();


    }
}
