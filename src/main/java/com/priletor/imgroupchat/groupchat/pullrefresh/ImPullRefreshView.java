/*
 * A PtrFrameLayout with only the two standard view constructors, so it can be built in code or
 * inflated from layout XML.
 */
package com.priletor.imgroupchat.groupchat.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-down frame of the chat list (pulling loads older messages).
 */
public class ImPullRefreshView extends PtrFrameLayout {

    public ImPullRefreshView(Context context) {
        super(context);
    }

    public ImPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
