package com.priletor.android.monitor.domain

import com.priletor.android.monitor.domain.network.NetworkOverview
import java.io.Serializable

//NetworkOverview数据的结构
data class NetworkOverviewPackage(val data: MutableList<NetworkOverview>) : Serializable
