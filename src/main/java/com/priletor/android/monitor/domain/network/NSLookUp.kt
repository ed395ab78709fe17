package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

//系统、UDP及HTTP DNS查询结果的数据结构
data class NSLookUp(
    @JSONField(name="system_dns")var systemDns : DNSDetail,
    @JSONField(name="udp_dns")var udpDns :MutableList<DNSDetail>,
    @JSONField(name="http_dns")var httpDns:MutableList<DNSDetail>
):Serializable
