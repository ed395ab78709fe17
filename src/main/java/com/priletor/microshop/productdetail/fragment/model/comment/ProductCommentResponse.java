/*
 * One page of comments. The response holds CommentData, which carries the rows together with the
 * paging flag and the next-page query that PageableData exposes for the next request.
 */
package com.priletor.microshop.productdetail.fragment.model.comment;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of a product's comments.
 */
public class ProductCommentResponse extends BaseResponse<ProductCommentResponse.CommentData> {
    private static final long serialVersionUID = 1L;

    /**
     * Null comments count as no data, while an empty list still counts as data.
     */
    @Override
    public boolean hasData() {
        return getData() != null && getData().getComments() != null;
    }

    public static class CommentData implements PageableData, Serializable {
        private static final long serialVersionUID = 1L;
        private List<ProductCommentBean> comments;
        private boolean has_next;
        /**
         * Parameters supplied by the server for fetching the next page, returned through
         * getNext_query.
         */
        private Map<String, String> next_query;

        public List<ProductCommentBean> getComments() {
            return comments;
        }

        public void setComments(List<ProductCommentBean> comments) {
            this.comments = comments;
        }

        public boolean isHas_next() {
            return has_next;
        }

        public void setHas_next(boolean has_next) {
            this.has_next = has_next;
        }

        @Override
        public Map<String, String> getNext_query() {
            return next_query;
        }

        public void setNext_query(Map<String, String> next_query) {
            this.next_query = next_query;
        }

        /**
         * hasNextPage and isHas_next read the same flag, so paging code and direct callers always
         * agree.
         */
        @Override
        public boolean hasNextPage() {
            return has_next;
        }
    }
}
