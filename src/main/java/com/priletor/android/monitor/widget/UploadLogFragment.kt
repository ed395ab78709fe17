/*
 * Lists log files by name and uploads them when the upload view is tapped. The paths arrive
 * through newInstance under the "logPaths" argument. onCreate reads them, onCreateView binds the
 * views, and onActivityCreated attaches the adapter, which needs the list and the RecyclerView
 * from those two steps. startUpload builds a LogUploadConsumer with fixed settings, and its
 * callback writes progress into the bar and two text views. The current consumer is stopped before
 * a new one replaces it and again when the fragment is destroyed.
 */
package com.priletor.android.monitor.widget

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.priletor.android.monitor.R
import com.priletor.android.monitor.consumer.upload.LogUploadConsumer
import com.priletor.android.monitor.domain.ProgressCallback
import com.priletor.android.monitor.domain.SectionProgress
import com.priletor.android.monitor.domain.settings.BaseSetting
import com.priletor.core.widget.recyclerview.BaseRVAdapter
import com.priletor.core.widget.recyclerview.ViewHolder
import com.calravo.core.utils.log.Logger

class UploadLogFragment : Fragment() {

    lateinit var recycleView: RecyclerView
    lateinit var tvUpload: TextView
    lateinit var logUploadConsumer: LogUploadConsumer
    lateinit var tvProgress: TextView
    lateinit var progressBar: ProgressBar
    lateinit var tvSection: TextView
    lateinit var logFilePaths: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list, which shows a toast and finishes the host
        // activity.
        logFilePaths = arguments?.getStringArrayList("logPaths") ?: arrayListOf()
        if (logFilePaths.isEmpty()) {
            Toast.makeText(context, "日志文件夹为空", Toast.LENGTH_SHORT).show()
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cmonitor_fragment_upload_log, container, false)
        recycleView = view.findViewById<RecyclerView>(R.id.rv_upload_log)!!
        recycleView.layoutManager = LinearLayoutManager(activity)
        tvProgress = view.findViewById<TextView>(R.id.tv_progress)!!
        tvSection = view.findViewById<TextView>(R.id.tv_section)!!
        progressBar = view.findViewById<ProgressBar>(R.id.progressbar)!!
        // The callback sets progress from its value via toInt(), so the bar expects that value to
        // lie in 0..100.
        progressBar.max = 100
        tvUpload = view.findViewById<TextView>(R.id.tv_upload)!!
        tvUpload.setOnClickListener {
            startUpload()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAdapter()
    }

    /**
     * Each row shows only the last path segment, for example /sdcard/logs/a.log appears as a.log.
     * The cast needs the row layout's root to be a TextView.
     */
    fun setupAdapter() {
        recycleView.adapter = object : BaseRVAdapter<String>(context, logFilePaths) {

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).text = java.io.File(getItem(position)).name
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.cmonitor_layout_upload_log
            }

            override fun getItemView(viewType: Int): View? {
                return null
            }
        }
    }

    fun startUpload() {
        // Fixed settings for a manual upload, with two ten-minute values (600000 ms) and no DNS
        // servers.
        val setting = BaseSetting(true, 10 * 60 * 1000L, 1, 0, 3, 10 * 60 * 1000, null, null, 0.2)
        tvProgress.text = "等待上传中。。。。。。。。。。。。。。。。"
        // Each tap stops any earlier consumer, then creates a new one and replaces the field.
        if (this::logUploadConsumer.isInitialized) {
            logUploadConsumer.stop()
        }
        logUploadConsumer = LogUploadConsumer(logFilePaths, setting)
        logUploadConsumer.setCallback(object : ProgressCallback<SectionProgress> {
            override fun onSectionProgressChanged(progress: SectionProgress, section: Int) {
                // The section text writes section exactly as it is passed in, next to the total
                // file count. With three files, section 2 reads as the second of three.
                Logger.d(String.format("%s onSectionProgressChanged progress=%s", UploadLogFragment::class.simpleName, progress.progress.toString()))
                progressBar.progress = progress.progress.toInt()
                tvProgress.text = progress.progress.toString()
                tvSection.text = "当前上传第" + section + "个文件，共" + logFilePaths.size + "个文件"
            }

            override fun onSectionComplete(section: Int) {
                Logger.d(String.format("%s onSectionComplete section=%d", UploadLogFragment::class.simpleName, section))
                // Set after each finished file; the next progress update overwrites it with a
                // number.
                tvProgress.text = "上传完成"
            }

            override fun onAllComplete() {
                Logger.d(String.format("%s onAllComplete", UploadLogFragment::class.simpleName))
                tvSection.text = "全部文件上传完成"
            }

            override fun onError(throwable: Throwable) {
                Logger.d(String.format("%s onError", UploadLogFragment::class.simpleName))
                // Shows only a toast; the progress and section texts keep their last values.
                Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show()
            }

        })
        logUploadConsumer.start()
    }

    /**
     * Guarded because a consumer exists only after the first tap.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::logUploadConsumer.isInitialized) {
            logUploadConsumer.stop()
        }
    }

    companion object {
        fun newInstance(logFilePaths: List<String>) =
            UploadLogFragment().apply {
                arguments = Bundle().apply {
                    // The cast needs the caller to pass a java.util.ArrayList; any other List,
                    // such as one from listOf with several items, throws ClassCastException.
                    putStringArrayList("logPaths", logFilePaths as ArrayList<String>)

                }
            }
    }

}
