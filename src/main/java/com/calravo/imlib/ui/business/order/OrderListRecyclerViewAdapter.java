/*
 * Binds a list of orders to rows. Each row shows the order number, time, paid amount and a
 * checkbox, plus one inflated sub-row per product. The adapter holds the orders list by reference:
 * setOrders swaps it and redraws everything, while addOrders appends to it in place. Tapping a
 * checkbox flips the order's own checked flag and reports the order to the listener, so selection
 * lives in the beans and each bind restores the box from that flag.
 */
package com.calravo.imlib.ui.business.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.ui.bean.OrderListBean;
import com.calravo.imlib.ui.bean.ProductListBean;

import java.util.List;

public class OrderListRecyclerViewAdapter extends RecyclerView.Adapter<OrderListRecyclerViewAdapter.ViewHolder> {


    /**
     * Null until setOrders is called. getItemCount and fillViewHolder both treat null or empty as
     * no rows.
     */
    List<OrderListBean> orders;
    /**
     * Receives checkbox taps. When it is null, a tap leaves the order's checked flag unchanged.
     */
    OnOrderCheckedListener listener;
    private Context context;

    public OrderListRecyclerViewAdapter(Context context, OnOrderCheckedListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.im_item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void fillViewHolder(ViewHolder holder, int position) {
        // Skips binding when the list is null or has been emptied.
        if(CollectionUtils.isEmpty(orders)){
            return ;
        }
        final OrderListBean order = orders.get(position);
        holder.orderNumView.setText("订单号："+order.getOrder_sn());
        holder.orderTimeView.setText("下单时间："+order.getAdd_time());
        // Set on every bind because holders are reused; without it, a recycled box would keep the
        // previous order's state.
        holder.checkBox.setChecked(order.isChecked());

        if (!TextUtils.isEmpty(order.getTotal_fee())) {
            String price = "实付: ¥" + order.getTotal_fee();
            // The colour span covers everything after the colon. Example: a fee of "12.5" gives
            // "实付: ¥12.5", where the colon is at index 2, so characters 3 up to 9 (" ¥12.5") are
            // drawn in #fa2b5c.
            int start = price.indexOf(":");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#fa2b5c"));
            spannableStringBuilder.append(price);
            spannableStringBuilder.setSpan(foregroundColorSpan, start + 1, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.totalMoneyView.setText(spannableStringBuilder);
        } else {
            holder.totalMoneyView.setText(order.getTotal_fee() + "");
        }

        // Removes product rows left from the holder's previous use before adding this order's;
        // otherwise rows would pile up across rebinds.
        holder.productContainer.removeAllViews();
        // One sub-row is inflated per product on every bind, so the product list must not be null.
        for (ProductListBean productListBean : order.getProduct_list()) {
            View productView = LayoutInflater.from(context).inflate(R.layout.im_item_order_list_product, null);
            CustomImageView productImage = (CustomImageView) productView.findViewById(R.id.iv_good_img);
            ImageLoader.getInstance().load(productImage, productListBean.getProduct_img_url());
            CustomTextView productTitle = (CustomTextView) productView.findViewById(R.id.tv_good_title);
            productTitle.setText(productListBean.getProduct_title());
            CustomTextView productPrice = (CustomTextView) productView.findViewById(R.id.productPrice);
            productPrice.setText(productListBean.getProduct_price());
            CustomTextView productCount = (CustomTextView) productView.findViewById(R.id.product_buy_num_tv);
            productCount.setText("×" + productListBean.getProduct_count() + "件");
            CustomTextView skuView = (CustomTextView) productView.findViewById(R.id.tv_good_SKUValue);
            skuView.setText(productListBean.getSku_values());
            holder.productContainer.addView(productView);
        }
        // A new listener is created on each bind and captures this row's order, so a recycled
        // holder reports the order it currently shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The flag flips before the listener runs, so the presenter sees the new
                    // state.
                    order.setChecked(!order.isChecked());
                    listener.onOrderChecked(order, v);
                }
            }
        });
    }

    public List<OrderListBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<OrderListBean> list) {
        // Requires setOrders to have supplied a mutable list. It appends in place and notifies
        // only the new range. Example: 10 orders plus 5 gives a size of 15, so items 10 to 14 are
        // announced as inserted.
        this.orders.addAll(list);
        notifyItemRangeInserted(orders.size() - list.size(), list.size());
    }

    @Override
    public OrderListRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if(CollectionUtils.isEmpty(orders)){
            return 0 ;
        }
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView orderNumView;
        private CustomTextView orderTimeView;
        private CheckBox checkBox;
        private CustomTextView totalMoneyView;
        private LinearLayout productContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            orderNumView = (CustomTextView) itemView.findViewById(R.id.order_num);
            checkBox = (CheckBox) itemView.findViewById(R.id.order_checkbox);
            productContainer = (LinearLayout) itemView.findViewById(R.id.product_container);
            orderTimeView = (CustomTextView) itemView.findViewById(R.id.order_time);
            totalMoneyView = (CustomTextView) itemView.findViewById(R.id.order_total_money);
        }
    }

    /**
     * Implemented by OrderListFragment, which passes each tap on to its presenter.
     */
    public interface OnOrderCheckedListener {
        void onOrderChecked(OrderListBean orderListBean, View checkBox);
    }

}
