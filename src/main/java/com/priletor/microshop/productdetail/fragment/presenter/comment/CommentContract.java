/*
 * Declares the comments tab's view: a paged list view that is also told when the final page has
 * arrived.
 */
package com.priletor.microshop.productdetail.fragment.presenter.comment;

import com.priletor.basebusiness.baserv.view.RvPageView;

/**
 * The comments tab and its presenter.
 */
public interface CommentContract {

    interface CommentView extends RvPageView {
        /** The last page is shown: the tip under the list may follow. */
        void showCommentTip();
    }
}
