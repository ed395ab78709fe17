package com.priletor.android.monitor.domain

import com.priletor.android.monitor.domain.network.NetworkException
import java.io.Serializable

//NetworkException数据的结构
data class NetworkExceptionPackage(val data: MutableList<NetworkException>) : Serializable
