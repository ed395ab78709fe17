/*
 * Null-safe emptiness checks, where a null list or collection counts as empty.
 */
package com.calravo.core.utils.collection;

import java.util.Collection;
import java.util.List;

/**
 * Collection的工具类
 */
public class CollectionUtils {
    
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
    
    public static <V> boolean isEmpty(Collection<V> c) {
        return c == null || c.size() == 0;
    }
}
