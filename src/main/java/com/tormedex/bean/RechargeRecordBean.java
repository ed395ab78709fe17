/*
 * Wraps the fields of one recharge record as strings in a nested class, readable through getters
 * only.
 */
package com.tormedex.bean;

/**
 * 充值记录
 */
public class RechargeRecordBean {

    public static class RechargeRecordBeanInfo {
        /**
         * Status, amount and the times are plain strings, and no parsing into numbers or dates
         * happens here.
         */
        private String status;
        private String rechargeDes;
        private String endTime;
        private String rechargeTime;
        private String rechargeAcount;
        private String amount;

        public String getStatus() {
            return status;
        }

        public String getRechargeDes() {
            return rechargeDes;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public String getRechargeAcount() {
            return rechargeAcount;
        }

        public String getAmount() {
            return amount;
        }
    }
}
