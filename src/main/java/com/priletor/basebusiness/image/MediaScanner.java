/*
 * Connects to the system media scanner and submits each pending path once for every MIME type
 * given. scanFiles stores the arrays and starts the connection; onMediaScannerConnected issues the
 * scans and sets expectedCount to paths times types, and onScanCompleted disconnects once that
 * many completions arrive. A second scanFiles before the connection callback replaces the stored
 * arrays.
 */
package com.priletor.basebusiness.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 扫描指定文件，使其出现在系统媒体库中.
 */

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private String[] pendingPaths;
    private String[] pendingMimeTypes;
    private MediaScannerConnection scanner = null;
    private int scannedCount = 0;
    private int expectedCount = 0;

    public MediaScanner(Context context) {
        this.scanner = new MediaScannerConnection(context, this);
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        if (paths == null || paths.length == 0)
            return;
        if (mimeTypes == null || mimeTypes.length == 0)
            return;
        pendingPaths = paths;
        pendingMimeTypes = mimeTypes;
        this.scanner.connect();
    }

    public void onMediaScannerConnected() {
        if (pendingPaths == null || pendingPaths.length == 0)
            return;
        for (int i = 0; i < pendingPaths.length; i++) {
            if (pendingMimeTypes == null || pendingMimeTypes.length == 0)
                break;
            for (int j = 0; j < pendingMimeTypes.length; j++) {
                this.scanner.scanFile(pendingPaths[i], pendingMimeTypes[j]);
            }
        }
        // For example, one path and five MIME types give expectedCount 5, and the fifth completion
        // disconnects and resets scannedCount for the next batch.
        expectedCount = (pendingMimeTypes == null) ? 0 : pendingPaths.length * pendingMimeTypes.length;
        this.pendingPaths = null;
        this.pendingMimeTypes = null;
    }

    public void onScanCompleted(String path, Uri uri) {
        scannedCount++;
        if (expectedCount > 0 && scannedCount == expectedCount) {
            this.scanner.disconnect();
            scannedCount = 0;
        }
    }
}
