package com.priletor.android.monitor.domain

import com.priletor.android.monitor.domain.network.NetworkHijack
import java.io.Serializable

//NetworkHijack数据的结构
data class NetworkHijackPackage(val data: MutableList<NetworkHijack>) : Serializable
