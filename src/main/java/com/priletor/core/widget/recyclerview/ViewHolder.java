/*
 * Wraps one row view and memoizes findViewById per id in a SparseArray, so binders can call
 * getView or setText repeatedly without walking the view tree each time.
 */
package com.priletor.core.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The holder every adapter of this kit creates: an item view with its child views looked up once
 * and cached by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * With attachToRoot false the parent only supplies layout params; RecyclerView attaches the
     * view itself.
     */
    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public static ViewHolder createFromView(View itemView) {
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A cached null reads as absent, so an id missing from the row is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (V) view;
    }

    public <V extends View> V findView(int viewId) {
        return getView(viewId);
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The view under viewId must be a TextView.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
