/*
 * Shows one advertising banner from an ActivityInfoBean and, when the chosen item has a template,
 * opens the matching route on tap. bindData hides the whole view when there are no items.
 * Otherwise it picks the first item flagged as an ad that has an image URL, and the divider shows
 * only when such an item exists.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ActivityInfoBean;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.widget.CustomImageView;

import java.util.List;

/**
 * 商品广告页面
 */

public class ProductAdvertiseView extends LinearLayout {
    private CustomImageView imageView;
    private View divider;

    public ProductAdvertiseView(Context context) {
        super(context);
        initView();
    }

    public ProductAdvertiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductAdvertiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root puts the layout's views directly inside this
        // LinearLayout.
        View rootView = inflate(getContext(), R.layout.biz_view_product_advertise, this);
        imageView = (CustomImageView) rootView.findViewById(R.id.iv_product_advertise);
        divider = rootView.findViewById(R.id.ad_divide_line);
    }

    public void bindData(ActivityInfoBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.getActivity_info_array())) {
            ViewUtils.setGone(this, true);
            return;
        }
        // The divider starts hidden and shows only once an eligible item loads, so a list with no
        // ad item leaves the image unchanged and the divider hidden.
        ViewUtils.setGone(divider, true);
        List<ActivityInfoBean.ActivityInfoItem> items = bean.getActivity_info_array();
        for (final ActivityInfoBean.ActivityInfoItem item : items) {
            // Only items with is_ads_ad equal to 1 and a nonempty image URL qualify, and the loop
            // returns after the first one, so later ad items are ignored.
            if (item.getIs_ads_ad() != 1 || TextUtils.isEmpty(item.getImgUrl())) {
                continue;
            }

            ImageLoader.getInstance().load(imageView, item.getImgUrl());
            ViewUtils.setGone(divider, false);
            // With no template, this call attaches no click listener.
            if (TextUtils.isEmpty(item.getTemplate())) {
                return;
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("template", item.getTemplate());
                    bundle.putString("query", item.getQuery());
                    // The template selects the route path, falling back to "/home/", and the
                    // bundle passes template and query to the target; each tap also records a
                    // statistics event.
                    ARouter.getInstance().build(RouteUtils.getPathOrDefault(item.getTemplate(), "/home/")).with(bundle).navigation();
                    StatisticManager.getInstance().onEvent("detail_goods", "banner");
                }
            });
            return;
        }
    }
}
