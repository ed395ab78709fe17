/*
 * Connects the comments tab to CommentModel. The product id comes from the creation Bundle and the
 * tag from setTagId, and the base RvPresenter supplies the page parameters passed to requestPage.
 * Each response is unpacked into its comments list, and when no further page exists the view is
 * told to show the tip.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import android.os.Bundle;

import com.priletor.basebusiness.baserv.presenter.RvPresenter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;

import java.util.List;
import java.util.Map;

/**
 * Loads a product's comments page by page under the selected tag ("0" all, "1" with images).
 */
public class CommentPresenter extends RvPresenter<CommentModel> {

    private String productId;
    private String tagId = "0";

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        this.model = new CommentModel();
    }

    @Override
    public void onPostCreate(Bundle bundle, boolean restored) {
        super.onPostCreate(bundle, restored);
        // Without a Bundle, productId stays null and is sent as null in the request.
        if (bundle != null) {
            productId = bundle.getString("product_id");
        }
    }

    /**
     * Changing the tag does not reload anything by itself; call refreshComments afterwards.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void refreshComments() {
        refreshData();
    }

    @Override
    protected void requestPage(Map<String, String> pageQuery) {
        model.requestComments(productId, tagId, pageQuery);
    }

    @Override
    protected List<? extends ViewTypeItem> getPageItems(BaseResponse response) {
        return ((ProductCommentResponse) response).getData().getComments();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // hasNextPage being false means this page is the last, for example the only page of a
        // short list.
        if (view != null && !((ProductCommentResponse) response).getData().hasNextPage()) {
            ((CommentContract.CommentView) view).showCommentTip();
        }
    }
}
