package com.priletor.basebusiness.view.emptyview;

/**
 * empty layout使用标识
 */
public interface EmptyStateMarker {
}
