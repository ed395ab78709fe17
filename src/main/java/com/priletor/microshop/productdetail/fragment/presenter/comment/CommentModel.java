/*
 * Sends one comments request per call. requestComments stores the product, the tag and the paging
 * parameters, then calls loadData. createObservable builds the request from those fields, so they
 * must be set before loadData runs.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ProductDetailApiClient;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The request of one page of a product's comments under a tag.
 */
public class CommentModel extends RequestPresenter<DataView<ProductCommentResponse>, ProductCommentResponse> {

    private String productId;
    private String tagId;
    private Map<String, String> pageQuery;

    public void requestComments(String productId, String tagId, Map<String, String> pageQuery) {
        this.productId = productId;
        this.tagId = tagId;
        this.pageQuery = pageQuery;
        loadData();
    }

    @Override
    protected boolean shouldShowLoading() {
        // Comment pages load without the loading indicator.
        return false;
    }

    @Override
    public Observable createObservable() {
        // A fresh map is built each time, so the caller's pageQuery is never modified. product_id
        // and tag_id are put last, so they override paging keys of the same name.
        Map<String, String> query = new HashMap<>();
        if (pageQuery != null) {
            query.putAll(pageQuery);
        }
        query.put("product_id", productId);
        query.put("tag_id", tagId);
        return ProductDetailApiClient.get().getComments(query);
    }
}
