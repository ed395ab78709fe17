/*
 * Items that name their own view type, used by the multi-type adapter.
 */
package com.priletor.core.widget.recyclerview;

public interface ViewTypeItem {
    String getViewType();
}
