/*
 * Supplies Fresco's bitmap memory cache limits. The byte budget comes from the app's memory class,
 * the entry count is capped at 56 on API 21 and up and at 256 below, and the remaining limits are
 * left at Integer.MAX_VALUE.
 */
package com.calravo.core.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private ActivityManager activityManager;

    public MemoryCacheParamsSupplier(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public MemoryCacheParams get() {
        if (Build.VERSION.SDK_INT >= 21) {
            return new MemoryCacheParams(computeMemoryCacheSize(), 56, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        } else {
            return new MemoryCacheParams(computeMemoryCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    /**
     * 根据应用可用内存计算内存缓存大小
     */
    private int computeMemoryCacheSize() {
        // The memory class is in MB. Examples: a 16 MB class gives 4 MB, 48 MB gives 6 MB, and 128
        // MB gives a quarter, 32 MB, except on Gingerbread or older, which get 8 MB.
        final int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            return 8 * ByteConstants.MB;
        } else {
            return maxMemory / 4;
        }
    }
}
