/*
 * Keeps one process-wide map from download ids to callbacks. DownloadTask registers a callback at
 * enqueue and checks it from its progress observer. The completion receiver looks the callback up,
 * calls it and removes it.
 */
package com.calravo.chuchutui.download.manager;

import java.util.HashMap;
import java.util.Map;

public class DownloadCallbacks {
    private Map<Long, DownloadCallBack> callbacks;

    private DownloadCallbacks() {
    }

    public static DownloadCallbacks getInstance() {
        return DownloadCallbacks.InstanceHolder.INSTANCE;
    }

    /**
     * The map is created on first use by any of register, get or unregister.
     */
    private Map<Long, DownloadCallbacks.DownloadCallBack> getCallbacks() {
        if (this.callbacks == null) {
            this.callbacks = new HashMap();
        }

        return this.callbacks;
    }

    /**
     * Registering an id that is already present replaces the earlier callback.
     */
    public void register(long id, DownloadCallbacks.DownloadCallBack downloadCallBack) {
        this.getCallbacks().put(id, downloadCallBack);
    }

    /**
     * Returns null for an id that was never registered or was already removed.
     */
    public DownloadCallbacks.DownloadCallBack get(long id) {
        return this.getCallbacks().get(id);
    }

    public void unregister(long id) {
        this.getCallbacks().remove(id);
    }

    public interface DownloadCallBack {
        void onSuccess(long id);

        void onProgress(long id, int bytesSoFar, int totalSize, int percent);

        void onFailure(long id, String reason);
    }

    /**
     * The JVM initialises the holder class on the first getInstance call, which builds the single
     * instance lazily.
     */
    static final class InstanceHolder {
        private static final DownloadCallbacks INSTANCE = new DownloadCallbacks();
    }
}
