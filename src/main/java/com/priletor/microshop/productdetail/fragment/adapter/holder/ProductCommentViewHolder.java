/*
 * Fills one comment row of the inflated layout with four text fields from the comment bean, and
 * binds no listeners.
 */
package com.priletor.microshop.productdetail.fragment.adapter.holder;

import android.view.View;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentBean;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentPresenter;

/**
 * A row of the comments tab: who, when, which SKU and what was said.
 */
public class ProductCommentViewHolder extends ItemDelegate<ProductCommentBean, CommentPresenter> {

    /**
     * The row is inflated from this layout, which is why getItemView returns null.
     */
    @Override
    public int getLayoutId() {
        return R.layout.biz_item_product_comment;
    }

    @Override
    public View getItemView() {
        return null;
    }

    /**
     * Each value is handed to its text view as given, so the date and SKU values appear exactly as
     * the server sent them.
     */
    @Override
    public void convert(ViewHolder holder, ProductCommentBean item, int position) {
        holder.setText(R.id.tv_comment_nick, item.getNick());
        holder.setText(R.id.tv_comment_date, item.getRate_date());
        holder.setText(R.id.tv_comment_sku, item.getSku_values());
        holder.setText(R.id.tv_comment_content, item.getRate_content());
    }
}
