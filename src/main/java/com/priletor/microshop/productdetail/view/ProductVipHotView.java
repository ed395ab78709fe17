/*
 * Shows a single VIP-hot promotion entry taken from a product's activity info, and routes to its
 * target page on tap. The constructors inflate the layout and find the title view. bindActivity
 * then either hides the view or sets the title and the click handler.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ActivityInfoBean;

public class ProductVipHotView extends FrameLayout {

    TextView titleView;

    public ProductVipHotView(Context context) {
        super(context);
        initView(context);
    }

    public ProductVipHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductVipHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_view_product_viphot, this);
        titleView = (TextView) findViewById(R.id.tv_viphot_title);
    }

    public void bindActivity(ActivityInfoBean activityInfo) {
        if (activityInfo == null) {
            ViewUtils.setGone(this, true);
            return;
        }
        // hasVipHot yields the matching item or null. A null item hides the view, the same as
        // missing activity info.
        final ActivityInfoBean.ActivityInfoItem item = activityInfo.hasVipHot();
        if (item == null) {
            ViewUtils.setGone(this, true);
            return;
        }

        this.titleView.setText(item.getTitle());
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route path is looked up from the item's template, and both template and
                // query are sent as string extras for the target page.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build(RouteUtils.getPath(item.getTemplate()))
                        .withString("template", item.getTemplate())
                        .withString("query", item.getQuery()).navigation();
            }
        });

    }
}
