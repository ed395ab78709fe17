package com.priletor.core.widget.recyclerview.footerview;

/**
 * The load-more footer row of a list.
 */
public interface LoadingFooter {

    /**
     * @param loading true while the next page is loading
     * @param noMore  true once every page is loaded
     */
    void setState(boolean loading, boolean noMore);
}
