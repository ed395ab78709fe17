/*
 * Models a product-detail response: the class adds a coupon id to BaseResponse and wraps a
 * ProductDetailData payload holding the product, a fail list, an untyped quality-check value and
 * the request data. The payload reports itself as a single page with no next query.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class ProductDetailBean extends BaseResponse<ProductDetailBean.ProductDetailData> implements Serializable {
    private static final long serialVersionUID = -7029090427143374745L;
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Data counts as present whenever the payload object exists, even if its product or other
     * members are null.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }


    public static class ProductDetailData implements PageableData, Serializable {
        private static final long serialVersionUID = -7693123888298485308L;
        private ProductBean product;
        private FaillistBean faillist;
        private Object qualityCheck;
        private RequestDataBean request_data;

        public Object getQualityCheck() {
            return qualityCheck;
        }

        public void setQualityCheck(Object qualityCheck) {
            this.qualityCheck = qualityCheck;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public FaillistBean getFaillist() {
            return faillist;
        }

        public void setFaillist(FaillistBean faillist) {
            this.faillist = faillist;
        }

        public RequestDataBean getRequest_data() {
            return request_data;
        }

        public void setRequest_data(RequestDataBean request_data) {
            // The request data is copied into the product only when both are non-null at this
            // moment, so setProduct must run first; a product set afterwards never receives it,
            // and passing null clears only this field, not the product's copy.
            if (request_data != null && product != null) {
                product.setRequestDataBean(request_data);
            }
            this.request_data = request_data;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }

        @Override
        public boolean hasNextPage() {
            return false;
        }
    }
}
