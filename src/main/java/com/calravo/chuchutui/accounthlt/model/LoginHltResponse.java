/*
 * Server response for login and registration, whose payload carries the token returned on a
 * successful login. The payload always reports a single page with no follow-up query.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class LoginHltResponse extends BaseResponse<LoginHltResponse.RegistData> {
    private static final long serialVersionUID = -1615242407707382153L;

    /**
     * 返回数据是否为空
     *
     * @return true：不为空；false：为空
     */
    public boolean hasData() {
        // Gives true only when the response carries a payload object.
        return getData() != null;
    }
    public static class RegistData implements PageableData, Serializable {

        private static final long serialVersionUID = -5122031270790443346L;

        /**
         * 登录成功的token值
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public boolean hasNextPage() {
            // A login payload is never paged, so the caller is told there is no next page and no
            // query for one.
            return false;
        }

        @Override
        public Map<String, String> getNext_query() {
            return null;
        }
    }
}
