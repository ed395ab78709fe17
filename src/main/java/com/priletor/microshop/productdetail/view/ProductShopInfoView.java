/*
 * Shows the shop an item belongs to, with its icon and name, and forwards taps on it to a
 * shop-info presenter. Every constructor inflates the layout into this view and looks up its
 * children, so bindShop works on any instance. bindShop first decides visibility from the data and
 * the login state, and only then fills in the children.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.LoginHelper;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ShopBrandBean;
import com.priletor.microshop.productdetail.fragment.presenter.ShopInfoPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;

public class ProductShopInfoView extends LinearLayout {
    com.calravo.core.widget.CustomImageView shopIcon;
    CustomTextView shopName;
    LinearLayout gotoShopLayout;
    RelativeLayout shopInfoLayout;
    CustomTextView gotoShopText;

    /**
     * Kept because initViews inflates with it; each constructor assigns it before calling
     * initViews.
     */
    private Context context;

    public ProductShopInfoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ProductShopInfoView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ProductShopInfoView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    void initViews() {
        inflate(context, R.layout.biz_product_shop_info, this);
        shopIcon = (com.calravo.core.widget.CustomImageView) findViewById(R.id.iv_shop_icon);
        shopName = (CustomTextView) findViewById(R.id.tv_shop_name);
        shopInfoLayout = (RelativeLayout) findViewById(R.id.rl_shop_info);
        gotoShopLayout = (LinearLayout) findViewById(R.id.goto_shop_layout);
        gotoShopText = (CustomTextView) findViewById(R.id.goto_shop_tx);
    }

    public void bindShop(final ShopBrandBean shopBrandBean, String templatType, final ShopInfoPresenter presenter) {
        // The row is hidden when there is no bean, or when name, jump URL and header image are all
        // null. A single non-null field among them is enough to continue.
        if (shopBrandBean == null || (shopBrandBean.getName() == null && shopBrandBean.getJump_url() == null
                && shopBrandBean.getHeader_image_url() == null)) {
            ViewUtils.setGone(this, true);
        } else {
            // Logged-out users never see the shop row, even when the data is complete.
            if (!LoginHelper.isLoggedIn()) {
                ViewUtils.setGone(this, true);
            } else {
                ViewUtils.setGone(this, false);
                ImageLoader.getInstance().load(shopIcon, shopBrandBean.getHeader_image_url());
                shopName.setText(shopBrandBean.getName());
                // Only the "brand_shop" template reveals the go-to-shop label; other values leave
                // its visibility as it was.
                if ("brand_shop".equals(templatType)) {
                    ViewUtils.setGone(gotoShopText, false);
                }

                shopInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null presenter the tap does nothing.
                        if (presenter != null) presenter.onShopInfoClick();
                    }
                });
            }
        }
    }

}
