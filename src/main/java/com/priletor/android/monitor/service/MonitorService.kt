/*
 * Runs a ConsumerManager inside an Android service, configured by a SettingsData passed as the
 * Serializable "data" extra of a start intent. Each start that carries that extra replaces any
 * running manager with a new one built from the new settings. onDestroy stops whichever manager
 * was created last. Starts without the extra leave the current manager running.
 */
package com.priletor.android.monitor.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.priletor.android.monitor.consumer.ConsumerManager
import com.priletor.android.monitor.domain.settings.SettingsData
import com.calravo.core.utils.log.Logger

class MonitorService : Service() {

    /**
     * Both fields are set only by a start intent carrying "data"; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsData: SettingsData
    lateinit var consumerManager: ConsumerManager

    override fun onCreate() {
        super.onCreate()
        Logger.d("monitor service onCreate()")
    }

    /**
     * Each bind returns a new ServiceBinder, which adds nothing to Binder.
     */
    override fun onBind(intent: Intent?): IBinder {
        return ServiceBinder()
    }


    /**
     * Returns the base Service result, which is START_STICKY for current targets, so a restarted
     * service can receive a null intent; the null check covers that.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("monitor service onStartCommand")
        if (intent != null) {
            intent.extras?.let {
                val data = it.getSerializable("data")
                data?.let {
                    // The cast throws ClassCastException if "data" holds any other Serializable
                    // type.
                    settingsData = data as SettingsData
                    // Each start command that carries data stops the previous ConsumerManager and
                    // builds a fresh one.
                    if (this@MonitorService::consumerManager.isInitialized) {
                        consumerManager.stop()
                    }
                    consumerManager = ConsumerManager(settingsData)
                    consumerManager.start()
                    consumerManager.startTimer()
                    consumerManager.startMonitor()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because no manager exists if no start intent ever carried data.
        if (this::consumerManager.isInitialized) {
            consumerManager.stop()
        }
        Logger.d("monitor service onDestroy()")
    }

    //绑定服务
    inner class ServiceBinder : Binder()

    companion object
}
