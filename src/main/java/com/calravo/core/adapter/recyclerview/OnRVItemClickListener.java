/*
 * Turns raw RecyclerView touches into item click, long-press and double-tap callbacks. Every
 * intercepted event is fed to a GestureDetectorCompat, and the child under the touch point is
 * resolved to its view holder and adapter position. The detector is created on the first
 * intercepted event, because it needs the RecyclerView's context.
 */
package com.calravo.core.adapter.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calravo.core.adapter.ViewHolder;

public class OnRVItemClickListener implements RecyclerView.OnItemTouchListener {

    private ItemClickListener listener;

    public OnRVItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureListener(rv));
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event to the RecyclerView and its children, so scrolling and
        // child clicks keep working while gestures are only observed.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Inner class so it can read the outer listener, which may be null and is checked on each
     * gesture.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private RecyclerView recyclerView;

        private boolean hasNoListener() {
            return listener == null;
        }

        public GestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (hasNoListener()) {
                return super.onSingleTapUp(e);
            }
            // A touch between or outside the children finds no view and falls through to the
            // default result.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                holder = (ViewHolder) recyclerView.getChildViewHolder(view);
                // This can be RecyclerView.NO_POSITION when the adapter has changed and layout has
                // not run yet; the listener receives the value as is.
                int position = recyclerView.getChildAdapterPosition(view);
                // The holder must be the library's ViewHolder type, or this cast throws.
                listener.onItemClick(recyclerView, (ViewHolder) holder, position);
                return true;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long press returns nothing, so no event is consumed; the callback fires only when a
            // child lies under the press.
            super.onLongPress(e);
            if (hasNoListener()) {
                return;
            }
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                holder = (ViewHolder) recyclerView.getChildViewHolder(view);
                int position = recyclerView.getChildAdapterPosition(view);
                listener.onItemLongClick(recyclerView, (ViewHolder) holder, position);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (hasNoListener()) {
                return super.onDoubleTap(e);
            }
            // SimpleOnGestureListener also handles double taps, so the detector reports the second
            // tap here after the first tap has already gone through onSingleTapUp. A double tap
            // therefore also produces one item click.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                holder = (ViewHolder) recyclerView.getChildViewHolder(view);
                int position = recyclerView.getChildAdapterPosition(view);
                listener.onItemDoubleClick(recyclerView, (ViewHolder) holder, position);
                return true;
            }
            return super.onDoubleTap(e);
        }
    }


    public interface ItemClickListener {

        void onItemClick(RecyclerView parent, ViewHolder viewHolder, int position);

        void onItemLongClick(RecyclerView parent, ViewHolder viewHolder, int position);

        void onItemDoubleClick(RecyclerView recyclerView, ViewHolder holder, int position);
    }


}
