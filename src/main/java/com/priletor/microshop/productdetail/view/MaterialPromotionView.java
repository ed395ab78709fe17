/*
 * Shows a horizontal strip of material items for a product. When its header is tapped, it asks the
 * hosting ProductDetailActivity to open the detail for the stored product. initView inflates the
 * layout and wires the RecyclerView and the click listener during construction, and setData later
 * supplies the list, product and presenter. The header count and the adapter are set only when the
 * list is non-empty.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.presenter.ProductDetailPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialPromotionView extends RelativeLayout {

    private CustomTextView promotionText;

    private RecyclerView recyclerView;

    private RelativeLayout promotionLayout;

    private BaseRVMultiAdapter adapter;

    private List<MaterialItemBean> promotionList = new ArrayList<>();

    private ProductBean productBean;

    /**
     * Assigned before initView runs, because initView inflates with it and the click listener
     * casts it to ProductDetailActivity.
     */
    private Context context;

    public MaterialPromotionView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MaterialPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Product and list are stored even when the list is empty; in that case the method returns
     * before touching visibility, text or adapter.
     */
    public void setData(ProductDetailPresenter presenter,List<MaterialItemBean> materialProduct,ProductBean product){
        productBean = product;
        promotionList = materialProduct;
        if (CollectionUtils.isEmpty((Collection) promotionList)){
            return;
        }
        promotionLayout.setVisibility(VISIBLE);
        // The count shown is one less than the list size, passed as a string: a list of 4 items
        // formats the resource with "3".
        promotionText.setText(String.format(getResources().getString(R.string.biz_product_detail_promotion),promotionList.size()-1+""));
        // Each call creates a new adapter, attaches the presenter to it and then sets it,
        // replacing any earlier adapter.
        adapter = new BaseRVMultiAdapter(context, promotionList);
        adapter.setPresenter(presenter);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        inflate(context,R.layout.biz_fragment_goods_detail_promotion_view,this);
        promotionText = (CustomTextView) findViewById(R.id.material_promotion);
        promotionLayout = (RelativeLayout) findViewById(R.id.promotion_layout_all);
        recyclerView = (RecyclerView) findViewById(R.id.material_promotion_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Items scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        promotionLayout.setOnClickListener(new OnClickListener() {
            // Does nothing until setData has stored a non-null product. The host context must be a
            // ProductDetailActivity or the cast fails, and the statistic event is tracked only
            // after the activity call.
            @Override
            public void onClick(View view) {
                //点击弹出素材详情
                if (null != productBean) {
                    ((ProductDetailActivity)context).onSpreadClick(productBean);
                    StatisticManager.getInstance().trackEvent("detail_goods", "material");
                }
            }
        });
    }
}
