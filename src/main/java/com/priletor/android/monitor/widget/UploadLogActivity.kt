/*
 * Shows the upload screen by inflating its layout and adding an UploadLogFragment, built from the
 * SDK's log file paths, into fl_content.
 */
package com.priletor.android.monitor.widget

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.priletor.android.monitor.MonitorSdk
import com.priletor.android.monitor.R

class UploadLogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cmonitor_activity_upload_log)
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, UploadLogFragment.newInstance(MonitorSdk.getInstance().getLogFilePaths()))
            .commit()
    }
}
