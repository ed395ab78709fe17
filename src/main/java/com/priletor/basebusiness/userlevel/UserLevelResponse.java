/*
 * Wraps a user's level record as a response whose payload is UserLevelData, which holds one
 * UserLevelInfoBean. hasData only checks that the payload exists. The payload turns the bean's
 * level_status and user_role_type pair into small integer codes through two separate mappings. It
 * also reports itself as a single page: there is no next query and no next page.
 */
package com.priletor.basebusiness.userlevel;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class UserLevelResponse extends BaseResponse<UserLevelResponse.UserLevelData> {
    private static final long serialVersionUID = -6656903929448388268L;

    @Override
    public boolean hasData() {
        // Only the payload is checked, not level_info, so a payload with a null level_info still
        // counts as data, and both mapping methods then return 0.
        return getData() != null;
    }

    /**
     * Plain value holder with snake_case fields and matching accessors; the two int fields default
     * to 0 when unset, and that value takes part in the mappings below.
     */
    public static class UserLevelInfoBean implements Serializable{
        private static final long serialVersionUID = 8480141247959086280L;
        /**
         * 用户级别状态 integer
         */
        private int level_status;
        /**
         * 用户角色 integer
         */
        private int user_role_type;
        /**
         * 初审cck uid	String
         */
        private String cck_uid;

        /**
         * 支付链接
         */
        private String pay_url;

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

        private String provider_id;

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }
    }

    public static class UserLevelData implements PageableData, Serializable {

        private static final long serialVersionUID = 2382499820300391542L;
        /**
         * getUserType returns values in the same 1 to 5 range as these constants, or 0 when no
         * case matches.
         */
        public static final int CREDIT_USER = 1;
        public static final int NORMAL_USER = 2;
        public static final int VIP_USER = 3;
        public static final int VIP_MAGER_USER = 4;
        public static final int VIP_MANAGER_USER = 5;
        /**
         * 等级信息
         */
        private UserLevelInfoBean level_info;

        public UserLevelInfoBean getLevel_info() {
            return level_info;
        }

        public void setLevel_info(UserLevelInfoBean level_info) {
            this.level_info = level_info;
        }

        /**
         * Status 1 with role 0, 1 or 2 gives 1, 2 or 3, and status 2 gives 4; anything else gives
         * 0 (null info, status 0 or negative, status above 2, or status 1 with another role).
         * Example: status 1, role 2 returns 3.
         */
        public int getUploadLayerType(){
            if (null == getLevel_info()) return 0;
            if (getLevel_info().getLevel_status() > 0){
                if (getLevel_info().getLevel_status() == 1){
                    if (getLevel_info().getUser_role_type() == 0){
                        return 1;
                    }else if (getLevel_info().getUser_role_type() == 1){
                        return 2;
                    }else if (getLevel_info().getUser_role_type() == 2){
                        return 3;
                    }
                }else if (getLevel_info().getLevel_status() == 2){
                    return 4;
                }
            }
            return 0;
        }
        /**
         * Unlike getUploadLayerType, status 0 maps to 2 here and status 2 maps to 1; status 1 with
         * role 0, 1 or 2 gives 3, 4 or 5. Null info, or any other combination, returns 0.
         */
        public int getUserType(){
            if (null == getLevel_info())return 0;
            if (getLevel_info().getLevel_status() == 0){
                return 2;
            }else if (getLevel_info().getLevel_status() == 2){
                return 1;
            }else if (getLevel_info().getLevel_status() == 1){
                if (getLevel_info().getUser_role_type() == 0){
                    return 3;
                }else if (getLevel_info().getUser_role_type() == 1){
                    return 4;
                } else if (getLevel_info().getUser_role_type() == 2){
                    return 5;
                }
            }
            return 0;
        }
        /**
         * Always a single page: there is no follow-up query and hasNextPage is false.
         */
        @Override
        public Map<String, String> getNext_query() { return null; }

        @Override
        public boolean hasNextPage() { return false; }
    }
}
