package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

//单次DNS查询明细的数据结构
data class DNSDetail(
    @JSONField(name="dns_server")var dns_server:MutableList<String?>,
    @JSONField(name="time")var time:Long,
    @JSONField(name="result")var result:MutableList<String?>
):Serializable
