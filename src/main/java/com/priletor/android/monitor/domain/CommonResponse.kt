/*
 * Server reply where status zero counts as success and message may be null.
 */
package com.priletor.android.monitor.domain

import java.io.Serializable

data class CommonResponse(var status:Int, var message:String?):Serializable{

    fun isSuccess():Boolean{
        return (status == 0)
    }
}
