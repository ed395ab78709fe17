package com.priletor.android.monitor.domain

import com.priletor.android.monitor.domain.network.NetworkImage
import java.io.Serializable

//NetworkImage数据的结构
data class NetworkImagePackage(val data: MutableList<NetworkImage>) : Serializable
