/*
 * Inflates the product summary header of the SKU panel and exposes its image, title, price, stock,
 * points and discount-tag views through getters, so the caller fills in the data. Only the product
 * image is loaded by this class itself.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

public class SkuBasicView extends RelativeLayout {

    private CustomImageView productImage;
    private TextView titleView;
    private TextView priceView;
    private TextView hasView;
    private CustomTextView discountPriceTag;
    private TextView pointsView;
    private View dividerView;

    public SkuBasicView(Context context) {
        super(context);
        initViews();
    }

    public SkuBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkuBasicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor runs this, because the getters return null until these lookups are done.
     */
    public void initViews() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_basic_view, this, true);
        productImage = (CustomImageView) view.findViewById(R.id.iv_pd);
        titleView = (TextView) view.findViewById(R.id.tv_title_pd);
        priceView = (TextView) view.findViewById(R.id.tv_pd_price);
        hasView = (TextView) view.findViewById(R.id.tv_has);
        pointsView = (TextView) view.findViewById(R.id.tv_points);
        dividerView = view.findViewById(R.id.view_1);
        discountPriceTag = (CustomTextView) view.findViewById(R.id.discount_name);

        // Turning off child and padding clipping lets children draw outside this layout's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public CustomTextView getDiscountPriceTag() {
        return discountPriceTag;
    }

    public CustomImageView getIv_pd() {
        return productImage;
    }

    public TextView getTv_title() {
        return titleView;
    }

    public TextView getmPoints() {
        return pointsView;
    }


    public TextView getTv_has() {
        return hasView;
    }


    public TextView getTv_price() {
        return priceView;
    }

    /**
     * Loads the URL into the product image through the shared ImageLoader instance, passing
     * biz_store_default as the default drawable.
     */
    public void loadProductImage(String imageUrl) {
        ImageLoader.getInstance().loadImage(productImage, imageUrl, R.drawable.biz_store_default, 2.0F);
    }
}
