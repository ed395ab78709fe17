/*
 * Response model for the user's level data, whose nested bean carries a status code and a VIP role
 * code. UserLevelData reports that there are no further pages. It turns the two codes into a layer
 * number for uploads and a user type constant. Both results are 0 when the bean is missing or the
 * codes fall outside the handled cases.
 */
package com.calravo.chuchutui.account.model;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

/**
 * @description 用户信息响应模型
 */
public class UserLevelResponse extends BaseResponse<UserLevelResponse.UserLevelData> {
    private static final long serialVersionUID = -6656903929448388268L;

    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Implements the pageable contract trivially, since this payload is a single page.
     */
    public static class UserLevelData implements PageableData, Serializable {
        /**
         * Type codes returned by getUserType. 0 stands for the undecidable case and has no
         * constant.
         */
        public static final int CREDIT_USER = 1;
        //普通用户
        public static final int NORMAL_USER = 2;
        //vip代理
        public static final int VIP_USER = 3;
        //vip主任
        public static final int VIP_DIRECTOR_USER = 4;
        //businessman
        public static final int VIP_MANAGER_USER = 5;

        private static final long serialVersionUID = 2382499820300391542L;
        private UserLevelInfoBean level_info;

        public UserLevelInfoBean getLevel_info() {
            return level_info;
        }

        public void setLevel_info(UserLevelInfoBean level_info) {
            this.level_info = level_info;
        }

        @Override
        public boolean hasNextPage() {
            return false;
        }

        /**
         * Returns null because there is no next page to query.
         */
        @Override
        public Map<String, String> getNext_query() {
            return null;
        }

        // 由用户状态和vip用户类型得出层类型，无法判断时为0
        public int getUploadLayerType() {
            // Status 1 maps roles 0, 1 and 2 to layers 1, 2 and 3, and status 2 gives 4 whatever
            // the role. Example: status 1 with role 2 yields 3, while status 3, or status 1 with
            // role 5, yields 0.
            return level_info == null ? 0 :
                    (level_info.getLevel_status() <= 0 ? 0
                            : (level_info.getLevel_status() == 1 ? (getLevel_info().getUser_role_type() == 0 ? 1
                            : (getLevel_info().getUser_role_type() == 1 ? 2
                            : (getLevel_info().getUser_role_type() == 2 ? 3 : 0))) : (level_info.getLevel_status() == 2 ? 4 : 0)));

        }

        /**
         * Unlike the layer mapping, a status of 0 or below gives NORMAL_USER rather than 0, and
         * status 2 gives CREDIT_USER. Example: status 1 with role 1 gives VIP_DIRECTOR_USER (4),
         * while status 1 with role 7 gives 0, as does a null bean.
         */
        public int getUserType() {
            return level_info == null ? 0 : (getLevel_info().getLevel_status() <= 0 ? NORMAL_USER : (level_info
                    .getLevel_status() == 2 ? CREDIT_USER :
                    (getLevel_info().getLevel_status() == 1 ? (getLevel_info().getUser_role_type() == 0 ? VIP_USER
                            : (getLevel_info().getUser_role_type() == 1 ? VIP_DIRECTOR_USER : (getLevel_info()
                            .getUser_role_type() == 2 ? VIP_MANAGER_USER : 0))) : 0)));
        }
    }

    /**
     * Plain bean parsed from JSON. Only level_status and user_role_type feed the mappings above;
     * the other fields are only stored and returned.
     */
    public static class UserLevelInfoBean implements Serializable {
        private static final long serialVersionUID = 8480141247959086280L;

        private int identity;

        /**
         * 用户状态（1=vip用户，2=信用用户）
         */
        private int level_status;
        private String invite_code;
        private String level_info;
        /**
         * vip用户类型（0=代理，1=主任，2=经理）
         */
        private int user_role_type;
        private String cck_uid;

        private String pay_url;

        private String provider_id;

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getLevel_status() {
            return level_status;
        }

        public void setLevel_status(int level_status) {
            this.level_status = level_status;
        }

        public int getUser_role_type() {
            return user_role_type;
        }

        public void setUser_role_type(int user_role_type) {
            this.user_role_type = user_role_type;
        }

        public String getCck_uid() {
            return cck_uid;
        }

        public void setCck_uid(String cck_uid) {
            this.cck_uid = cck_uid;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }

        public String getLevel_info() {
            return level_info;
        }

        public void setLevel_info(String level_info) {
            this.level_info = level_info;
        }
    }
}
