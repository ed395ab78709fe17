package com.priletor.android.monitor.domain

import java.io.Serializable

/**
 * 进行缓存的数据模型需实现此接口
 */
interface BufferPackageType: Serializable{
    /**
     * 返回 Producer.class.name
     */
    fun getBufferPackageType(): String
}
