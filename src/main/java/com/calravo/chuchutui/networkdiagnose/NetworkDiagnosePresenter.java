/*
 * Checks the reachability of comma-separated hosts on a background thread and streams a growing
 * text log to the view. start splits the input, then a worker resolves each non-empty host, times
 * the lookup and tries a TCP connect per port against the first resolved address, appending one
 * line per result. Every append republishes the whole log through postLog, so the view always gets
 * the full text. share and clear read or empty the same buffer from the caller's thread.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Runs the diagnosis over the host list: for each host its DNS answer and whether a TCP
 * connection to port 443 and 80 opens, with the times taken. The log grows line by line.
 */
public class NetworkDiagnosePresenter extends BasePresenter<NetworkDiagnoseView, com.priletor.core.mvp.presenter.BasePresenter, BlankResponse> {

    /**
     * Each connect waits at most this long, so an unreachable host costs about 3 s per port, 6 s
     * for both ports.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final int[] PORTS = {443, 80};

    /**
     * StringBuffer methods are synchronized, which matters because the worker appends while share
     * and clear use the buffer from another thread.
     */
    private final StringBuffer log = new StringBuffer();
    private Thread worker;

    public void start() {
        // Without a view, or while a previous run is alive, the call is ignored, not queued.
        if (view == null || (worker != null && worker.isAlive())) {
            return;
        }
        // Input is read on the calling thread; e.g. "a.com, ,b.com" gives three parts, and the
        // blank one is skipped after trim.
        final String[] hosts = view.getHostInput().split(",");
        final NetworkDiagnoseView target = view;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                append("开始诊断 " + networkType());
                for (String host : hosts) {
                    host = host.trim();
                    if (!TextUtils.isEmpty(host)) {
                        diagnose(host);
                    }
                }
                append("诊断结束");
                target.postLog(log.toString());
            }

            // Each call grows the log and posts a snapshot, so one run sends many increasingly
            // long strings.
            private void append(String line) {
                log.append(line).append('\n');
                target.postLog(log.toString());
            }

            private void diagnose(String host) {
                append("[" + host + "]");
                long begin = SystemClock.elapsedRealtime();
                InetAddress[] addresses;
                try {
                    // A lookup failure writes one error line and skips the TCP checks for that
                    // host.
                    addresses = InetAddress.getAllByName(host);
                } catch (Exception e) {
                    append("  DNS 失败: " + e.getMessage());
                    return;
                }
                StringBuilder ips = new StringBuilder();
                for (InetAddress address : addresses) {
                    ips.append(address.getHostAddress()).append(' ');
                }
                append("  DNS " + (SystemClock.elapsedRealtime() - begin) + "ms: " + ips.toString().trim());
                for (int port : PORTS) {
                    long connectBegin = SystemClock.elapsedRealtime();
                    Socket socket = new Socket();
                    try {
                        // Only the first resolved address is tried, once per port, in PORTS order:
                        // 443, then 80.
                        socket.connect(new InetSocketAddress(addresses[0], port), CONNECT_TIMEOUT_MS);
                        append("  TCP " + port + " 连接成功 " + (SystemClock.elapsedRealtime() - connectBegin) + "ms");
                    } catch (Exception e) {
                        append("  TCP " + port + " 连接失败: " + e.getMessage());
                    } finally {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
        worker.start();
    }

    /**
     * Hands the log to another app (mail, chat) through the system share sheet.
     */
    public void share() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "网络诊断");
        // The text is the log at this instant; a run still in progress keeps appending afterwards.
        intent.putExtra(Intent.EXTRA_TEXT, log.toString());
        getActivity().startActivity(Intent.createChooser(intent, "分享诊断结果"));
    }

    public void clear() {
        // A running worker keeps appending to the emptied buffer, so its next post starts from
        // there.
        log.setLength(0);
    }

    /**
     * Bracketed name of the active network for the first log line; empty without an application
     * context.
     */
    private String networkType() {
        if (getApplicationContext() == null) {
            return "";
        }
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "(无网络)" : "(" + info.getTypeName() + ")";
    }
}
