/*
 * Shows one image loaded from a URL and hides itself when the URL is empty. initView binds the
 * image view at construction, and setData toggles visibility and starts the load.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

public class ProductOverseaFlowView extends FrameLayout {

    private CustomImageView flowImage;

    public ProductOverseaFlowView(Context context) {
        super(context);
        initView(context);
    }

    public ProductOverseaFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductOverseaFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_view_product_oversea_flow, this);
        flowImage = (CustomImageView) findViewById(R.id.oversea_flow_iv);

    }

    /**
     * A null or empty URL hides the view without clearing an image that was loaded earlier.
     */
    public void setData(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ViewUtils.setHidden(this, false);
            ImageLoader.getInstance().load(flowImage, imageUrl);
        } else {
            ViewUtils.setHidden(this, true);
        }
    }
}
