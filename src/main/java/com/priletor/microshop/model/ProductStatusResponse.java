/*
 * Holds a product-status response whose payload carries an end time, the system time, an active
 * type and a status code. The response counts as having data whenever the payload object exists.
 */
package com.priletor.microshop.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class ProductStatusResponse extends BaseResponse<ProductStatusResponse.ProductStatusData> {

    private static final long serialVersionUID = -7221013443560377360L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public static class ProductStatusData implements PageableData, Serializable {

        /** The status of one SKU choice (the goods page keys them by attribute value id). */
        public static class StatusInfo implements Serializable {
            private static final long serialVersionUID = 1L;
        }

        private static final long serialVersionUID = -3849856755143234779L;
        /**
         * These fields are package-private, so classes in this package can read them directly as
         * well as through the getters; unset values stay 0.
         */
        long end_time;
        long sys_time;
        int active_type;
        long status;

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getSys_time() {
            return sys_time;
        }

        public void setSys_time(long sys_time) {
            this.sys_time = sys_time;
        }

        public int getActive_type() {
            return active_type;
        }

        public void setActive_type(int active_type) {
            this.active_type = active_type;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        /**
         * No paging: getNext_query returns null and hasNextPage returns false, so a pager stops
         * after this single response.
         */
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
