/*
 * Response type nesting Data, which holds one UpgradeInfo with version, change log, file URL and
 * continue flag, all plain mutable beans filled from JSON.
 */
package com.calravo.chuchutui.update;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

/**
 * Response of the upgrade check: data.upgradeInfo describes the newest version. Serializable, as
 * UpdateDialogActivity receives it as the intent extra "update_data".
 */
public class UpdateVersionResponse extends BaseResponse<UpdateVersionResponse.Data> {

    /**
     * Counts as having data even when upgradeInfo inside it is null.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Nested types must be Serializable too, or putting the response into the intent fails when it
     * is serialized.
     */
    public static class Data implements Serializable {
        private UpgradeInfo upgradeInfo;

        public UpgradeInfo getUpgradeInfo() {
            return upgradeInfo;
        }

        public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
            this.upgradeInfo = upgradeInfo;
        }
    }

    public static class UpgradeInfo implements Serializable {
        private String version;
        private String updateLog;
        private String fileUrl;
        private boolean isContinue;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public boolean isContinue() {
            return isContinue;
        }

        public void setContinue(boolean isContinue) {
            this.isContinue = isContinue;
        }
    }
}
