/*
 * Builds and runs the materials tab's requests against ProductDetailApiClient. The setters store
 * the ids that each list request sends. requestMaterials stores the page query and starts a load,
 * createObservable merges that query with the ids, and a successful page leaves its share link
 * here for later sharing. Deletion and the mini-program call go through toSubscribe and report to
 * the callback, cast to MaterialPresenterView.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.microshop.business.repository.ProductDetailApiClient;
import com.priletor.microshop.model.MaterialMinpResponse;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The requests of the materials tab: a page of a product's materials, the deletion of one, and
 * the mini-program card. The list pages go to the callback as a DataView; the rest to its
 * MaterialContract.MaterialPresenterView side.
 */
public class MaterialModel extends RequestPresenter<DataView<MaterialResponse>, MaterialResponse> {

    /**
     * Launch parameters set by the presenter before the first load. Any that are still null are
     * sent as empty strings, except productId.
     */
    private String adId;
    private String trackId;
    private String productId;
    private String sceneType;
    private String cckUid;
    private String shareLink;
    /**
     * Paging parameters of the next page, null for the first page, and replaced on every
     * requestMaterials call.
     */
    private Map<String, String> pageQuery;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    /** The sharing user, whose share link the list gives. */
    public void setCckUid(String cckUid) {
        this.cckUid = cckUid;
    }

    /** The product's share link, as the last list page gave it. */
    public String getShareLink() {
        return shareLink;
    }

    /**
     * Stores the query before loadData, because createObservable reads this field when it builds
     * the request.
     */
    public void requestMaterials(Map<String, String> pageQuery) {
        this.pageQuery = pageQuery;
        loadData();
    }

    /**
     * The list loads without the shared loading indicator.
     */
    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    @Override
    public Observable createObservable() {
        Map<String, String> query = new HashMap<>();
        if (pageQuery != null) {
            query.putAll(pageQuery);
        }
        // The fixed keys are put after the page query, so they win on a clash. For example, a page
        // query {product_id: 9, page: 2} with productId 5 sends product_id 5 and page 2.
        query.put("product_id", productId);
        query.put("ad_id", adId == null ? "" : adId);
        query.put("track_id", trackId == null ? "" : trackId);
        query.put("type", sceneType == null ? "" : sceneType);
        query.put("cck_uid", cckUid == null ? "" : cckUid);
        // doOnNext records the share link as the response passes through, before the list callback
        // sees it. Failed or empty responses leave the previous link in place.
        return ProductDetailApiClient.get().getMaterials(query).doOnNext(new Consumer<MaterialResponse>() {
            @Override
            public void accept(MaterialResponse response) {
                if (response.isSuccess() && response.hasData()) {
                    shareLink = response.getData().getShare_link();
                }
            }
        });
    }

    public void deleteItem(final MaterialItemBean item) {
        // Sends the material id in string form together with the current product id.
        toSubscribe(ProductDetailApiClient.get().deleteMaterial(String.valueOf(item.getMaterial_id()), productId),
                new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse response) {
                        // A null or unsuccessful response and a thrown error both end in
                        // onDeleteFailed. Only success passes the item back for removal.
                        if (response != null && response.isSuccess()) {
                            callback().onItemDeleted(item);
                        } else {
                            callback().onDeleteFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback().onDeleteFailed();
                    }
                });
    }

    /**
     * Sends the caller's parameters unchanged. The model's stored ids are not added.
     */
    public void requestSmallRoutine(Map<String, String> params) {
        toSubscribe(ProductDetailApiClient.get().getMaterialMinp(params),
                new Consumer<MaterialMinpResponse>() {
                    @Override
                    public void accept(MaterialMinpResponse response) {
                        if (response != null && response.hasData()) {
                            callback().onMinpDataLoaded(response.getData());
                        } else {
                            // A missing or empty response becomes an IllegalStateException so the
                            // callback has one failure path. Its message is the server's, or "no
                            // response" when there was no response at all.
                            callback().onMinpFailed(new IllegalStateException(response == null ? "no response" : response.getMessage()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback().onMinpFailed(e);
                    }
                });
    }

    /**
     * Casts the generic model callback. It must be a MaterialPresenterView, or every use throws
     * ClassCastException.
     */
    private MaterialContract.MaterialPresenterView callback() {
        return (MaterialContract.MaterialPresenterView) mModelCallback;
    }
}
