/*
 * Shows a bottom dialog that lists a product's services and closes from a confirm button.
 * newInstance stores the service bean in the fragment arguments. initData reads the bean back and
 * adds one row per service-list entry, built by createServiceView; it needs initViews to have
 * found the container first. Each row shows an icon scaled by the entry's imgScale, its
 * description and an optional detail line. When the entry asks for it, the row also has a tappable
 * area that opens the entry's jump URL through the web route.
 */
package com.priletor.microshop.productdetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.webview.WebViewParams;
import com.priletor.core.AppContext;
import com.priletor.core.json.JsonUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ServiceInfoNewBean;
import com.priletor.microshop.view.BaseBottomDialog;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;

public class ProductServiceDialogView extends BaseBottomDialog {

    private LinearLayout contentContainer;
    private CustomTextView serviceText;

    private ServiceInfoNewBean serviceInfo;

    private CustomTextView knowsButton;

    /**
     * The bean is stored under the "productServiceInfo" key, the same key initData reads back, as
     * a Serializable argument.
     */
    public static ProductServiceDialogView newInstance(ServiceInfoNewBean serviceInfo) {
        Bundle args = new Bundle();
        args.putSerializable("productServiceInfo", serviceInfo);
        ProductServiceDialogView serviceDialogView = new ProductServiceDialogView();
        serviceDialogView.setArguments(args);
        return serviceDialogView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_view_product_service;
    }

    @Override
    public void initViews(View view) {
        contentContainer = (LinearLayout) view.findViewById(R.id.ll_content_container);

        serviceText = (CustomTextView) view.findViewById(R.id.ctv_product_service);
        knowsButton = (CustomTextView) view.findViewById(R.id.ctv_service_knows);
        knowsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // A dialog created without newInstance has no arguments, so no rows are added and the
        // container keeps whatever the layout defines.
        if (bundle == null) {
            return;
        }

        serviceInfo = (ServiceInfoNewBean) bundle.getSerializable("productServiceInfo");
        // Rows are rebuilt only when there is at least one service; removeAllViews keeps a
        // repeated initData call from duplicating rows.
        if (serviceInfo != null && !CollectionUtils.isEmpty(serviceInfo.getService_list())) {
            contentContainer.removeAllViews();
            for (ServiceInfoNewBean.ServiceListBean serivceBean : serviceInfo.getService_list()) {
                contentContainer.addView(createServiceView(serivceBean));
            }
        }

    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Builds one service row. The detail line is explicitly shown or hidden on each call, while
     * the view-all area is only ever made visible here.
     */
    private View createServiceView(final ServiceInfoNewBean.ServiceListBean bean) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.biz_view_item_product_service, null);
        LinearLayout serviceLookLayout = (LinearLayout)v.findViewById(R.id.layout_service_look);
        com.calravo.core.widget.CustomImageView serviceIcon = (com.calravo.core.widget.CustomImageView)v.findViewById(R.id.civ_service);
        CustomTextView serviceName = (CustomTextView)v.findViewById(R.id.product_service_name);
        CustomTextView serviceDetail = (CustomTextView)v.findViewById(R.id.ctv_service_desc);

        // Only the exact string "1" reveals the view-all area; any other value, including null,
        // leaves it as the item layout defines it.
        if("1".equals(bean.getView_all())){
            ViewUtils.setGone(serviceLookLayout, false);
            serviceLookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null jump URL makes the tap do nothing. Otherwise the URL is
                    // wrapped in WebViewParams, serialized to JSON and passed as the "query" extra
                    // to the path registered for "WEB", which falls back to "/web/".
                    if(!(TextUtils.isEmpty(bean.getJump_url()))){
                        Bundle bundle = new Bundle();
                        WebViewParams webViewParams = new WebViewParams();
                        webViewParams.setUrl(bean.getJump_url());
                        bundle.putSerializable("query", JsonUtils.toJson(webViewParams));
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(RouteUtils.getPathOrDefault("WEB", "/web/"))
                                .with(bundle).navigation();
                    }

                }
            });

        }

        // The height is 14dp in pixels times imgScale, and the reciprocal of the scale is passed
        // along with it. For example, if 14dp is 42px and imgScale is 1.5, the height is 63px and
        // 1/1.5 is passed. With no icon URL the icon view is left untouched.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            float imgScaleing = bean.getImgScale();
            float temp = ScreenUtils.dpToPxExact(AppContext.getContext(), 14);
            float imgHeight = temp * imgScaleing;
            ImageLoader.getInstance().displayScaledImage(serviceIcon, bean.getIcon(), R.drawable.biz_loading_product, (int) (imgHeight), (1 / imgScaleing) );
        }
        serviceName.setText(bean.getDesc());
        if(!TextUtils.isEmpty(bean.getDesc_detail())){
            com.priletor.basebusiness.utils.ViewUtils.setGone(serviceDetail, false);
            serviceDetail.setText(bean.getDesc_detail());
        }else{
            com.priletor.basebusiness.utils.ViewUtils.setGone(serviceDetail, true);
        }

        return v;
    }
}
