/*
 * Holds one feature's upload settings, filled from JSON whose snake_case keys are bound to the
 * fields by fastjson's JSONField annotations, and reused for every network section and for the log
 * section. The companion supplies the network-type codes and default values, and the two
 * predicates compare uploadNetworkType with those codes.
 */
package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述：设置基类
 */
data class BaseSetting(

        @JSONField(name = "enable")
        var enable: Boolean,
        @JSONField(name = "time_interval")
        var timeInterval: Long,
        @JSONField(name = "upload_network_type")
        var uploadNetworkType: Int,
        @JSONField(name = "limit_upload_count")
        var limitUploadCount: Int,
        @JSONField(name = "retry_count")
        var retryCount: Int,
        @JSONField(name = "retry_delay_time")
        var retryDelayTime: Int,
        @JSONField(name = "udp_dns")
        var udpDns: List<String>?,
        @JSONField(name = "http_dns")
        var httpDns: List<String>?,
        @JSONField(name = "simpling_rate")
        var simplingRate: Double
) : Serializable {

    /**
     * WIFI and WIFI_AND_MOBILE are the only codes the predicates below recognise.
     */
    companion object {
        /**
         * wifi上传
         */
        const val WIFI = 0
        /**
         * wifi + 移动数据上传
         */
        const val WIFI_AND_MOBILE = 1
        /**
         * 默认时间间隔
         */
        const val DEFAULT_TIME_INTERVAL = 3000L
        /**
         * 默认最大上传数量
         */
        const val DEFAULT_LIMIT_UPLOAD_COUNT = 20
        /**
         * 默认重试次数
         */
        const val DEFAULT_RETRY_COUNT = 2
        /**
         * 默认重试延时
         */
        const val DEFAULT_RETRY_DELAY_TIME = 100
        /**
         * 默认采样率
         */
        const val DEFAULT_SIMPLING_RATE = 0.2
    }

    /**
     * 是否为wifi上传
     */
    fun wifiUpload(): Boolean {
        // True only for code 0; for example a value of 2 makes both this and wifiAndMobileUpload
        // return false.
        return uploadNetworkType == WIFI
    }

    /**
     * 是否为wifi + 移动数据上传
     */
    fun wifiAndMobileUpload(): Boolean {
        // True only for code 1, so a Wi-Fi-only setting of 0 returns false here.
        return uploadNetworkType == WIFI_AND_MOBILE
    }
}
