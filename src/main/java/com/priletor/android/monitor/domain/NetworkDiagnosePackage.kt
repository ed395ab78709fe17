package com.priletor.android.monitor.domain

import com.priletor.android.monitor.domain.network.NetworkDiagnose
import java.io.Serializable

//网络诊断数据的结构
data class NetworkDiagnosePackage(val data: MutableList<NetworkDiagnose>) : Serializable
