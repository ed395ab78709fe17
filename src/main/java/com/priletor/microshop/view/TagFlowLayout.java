/*
 * Turns each adapter item into a child view, sets its starting selection from the adapter, and
 * gives it a click handler that can enforce single selection before telling the listener. The
 * auto-select flag and the listener are both read when a click happens, so setting them after
 * setAdapter still takes effect.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of tags from a TagAdapter. A click on a tag is told to the listener; with the
 * auto-select effect the clicked tag becomes the one selected tag.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private boolean mAutoSelectEffect = true;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public void setmAutoSelectEffect(boolean autoSelectEffect) {
        mAutoSelectEffect = autoSelectEffect;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Replacing the adapter drops every earlier tag view together with its click handler.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index is captured for each tag, so each handler reports its
            // own position.
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setSelected(adapter.isSelected(i, adapter.getItem(i)));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAutoSelectEffect) {
                        // Every child except the clicked one is set unselected, so at most one tag
                        // stays selected. This runs before the listener, which therefore already
                        // sees the new state.
                        for (int j = 0; j < getChildCount(); j++) {
                            getChildAt(j).setSelected(getChildAt(j) == tagView);
                        }
                    }
                    if (onTagClickListener != null) {
                        // The listener's boolean result is not used here.
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
