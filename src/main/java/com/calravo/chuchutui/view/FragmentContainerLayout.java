/*
 * Relative layout that, once it has a parent, puts views passed to addView into that parent as
 * siblings right after itself instead of nesting them, and removes them from there again. A
 * hierarchy listener on the parent counts the views placed this way, so each new one lands after
 * the earlier ones. Without a parent it behaves like an ordinary layout.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calravo.chuchutui.R;
import com.calravo.core.utils.log.Logger;

/**
 * 加入子视图的时候，可以使加入的子视图和该layout处于同一层级，消除多余的层级
 * 适用于替代Fragment 容器
 */
public class FragmentContainerLayout extends RelativeLayout {

    private int childCount = 1;

    public FragmentContainerLayout(Context paramContext) {
        super(paramContext);
    }

    public FragmentContainerLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public FragmentContainerLayout(Context paramContext, AttributeSet paramAttributeSet,
                                   int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void addView(View view) {

        ViewGroup parent = (ViewGroup) this.getParent();

        if (null != parent) {
            parent.setOnHierarchyChangeListener(hierarchyListener);
            // The tag marks the view so the listener counts only views placed through this layout.
            view.setTag(R.id.fragment_container, new Object());
            // Example: with this layout at parent index 2, the first view goes to 3; the listener
            // raises childCount to 2, so the next goes to 4. Each view also takes this layout's
            // layout params.
            parent.addView(view, parent.indexOfChild(this) + childCount, this.getLayoutParams());
        } else {
            super.addView(view);
        }
    }

    @Override
    public void removeView(View view) {
        ViewGroup parent = (ViewGroup) this.getParent();

        if (null != parent && parent.indexOfChild(view) >= 0) {
            Logger.debug("view index:" + parent.indexOfChild(view));
            parent.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    private ViewGroup.OnHierarchyChangeListener hierarchyListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (null != child.getTag(R.id.fragment_container)) {
                childCount++;
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (null != child.getTag(R.id.fragment_container) && childCount > 0) {
                childCount--;
            }
        }
    };

}
