/*
 * Two-way mapping between view-type names and the int ids that adapters use.
 */
package com.priletor.core.widget.recyclerview;

public interface ViewTypeRegistry {
    int getViewTypeId(String viewTypeName);

    String getViewTypeName(int viewTypeId);
}
