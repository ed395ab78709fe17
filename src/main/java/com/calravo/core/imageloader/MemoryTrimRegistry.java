/*
 * Holds the MemoryTrimmable objects Fresco registers and, when trimAll is called, forwards one
 * trim type to each of them in registration order.
 */
package com.calravo.core.imageloader;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

public class MemoryTrimRegistry implements MemoryTrimmableRegistry {

    /**
     * A plain list: registering the same object twice adds it twice, and unregister removes one
     * occurrence.
     */
    private List<MemoryTrimmable> listeners;

    public MemoryTrimRegistry() {
        listeners = new ArrayList<MemoryTrimmable>();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        listeners.add(memoryTrimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        listeners.remove(memoryTrimmable);
    }

    public void trimAll(MemoryTrimType memoryTrimType) {
        for (MemoryTrimmable memoryTrimmable : listeners) {
            memoryTrimmable.trim(memoryTrimType);
        }
    }
}
