/*
 * Turns touches on a RecyclerView into item click, long-press and double-tap callbacks. Each event
 * reaching onInterceptTouchEvent goes to a GestureDetectorCompat. Its ClickGestureListener finds
 * the child under the gesture, takes that child's holder and adapter position, and calls the
 * matching ItemClickCallback method. Intercept always returns false, so the listener only watches
 * and children keep receiving touches. With no callback set, each gesture method falls back to the
 * SimpleOnGestureListener default.
 */
package com.calravo.core.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * OnItemTouchListener to check item click, long click and double click.
 * single tap calls onItemClick, long press calls onItemLongClick,
 * double tap calls onItemDoubleClick.
 * <pre><strong>
 * yourRecyclerView.addOnItemTouchListener(new OnRVItemClickListener(callback));
 * </strong></pre>
 */
public class OnRVItemClickListener implements RecyclerView.OnItemTouchListener{
    /**
     * 该接口定义了当该列表的 item 点击时的回调方法
     */
    public interface ItemClickCallback {
        // call item click action
        void onItemClick(RecyclerView parent, ViewHolder vh, int position);
        // call item long click action
        void onItemLongClick(RecyclerView parent, ViewHolder vh, int position);
        /**
         * A double tap reaches onItemClick first, because the detector reports the first tap's up
         * through onSingleTapUp before it calls onDoubleTap.
         */
        void onItemDoubleClick(RecyclerView parent, ViewHolder vh, int position);
    }
    private ItemClickCallback listener;

    private GestureDetectorCompat gestureDetector;

    public OnRVItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (gestureDetector == null) {
            // The detector is built once, from the RecyclerView of the first event. That view is
            // the one searched for children from then on, so an instance serves a single
            // RecyclerView.
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ClickGestureListener(recyclerView));
        }
        // Never intercepts, so children still get touches; gestures reach the detector from here.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
        private RecyclerView recyclerView;

        private boolean hasNoListener() {
            return listener == null;
        }

        public ClickGestureListener(RecyclerView rv) {
            recyclerView = rv;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (hasNoListener()) {
                return super.onSingleTapUp(e);
            }

            // Returns null when the tap lands outside every child, e.g. in padding or in the empty
            // space below the last item.
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {

                // return viewHolder rather than view
                recyclerView.getChildViewHolder(itemView);
                ViewHolder vh2 = (ViewHolder) recyclerView.getChildViewHolder(itemView);
                // May be RecyclerView.NO_POSITION (-1) when the item's adapter position is not yet
                // known, such as during a pending layout update. Callbacks receive it unchanged.
                int position = recyclerView.getChildAdapterPosition(itemView);
                listener.onItemClick(recyclerView, vh2, position);
                // onInterceptTouchEvent drops this true result, so the child view still receives
                // the touch and may handle it too.
                return true;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long press has no return value, so the callback fires regardless. After a long
            // press, the later up event does not produce onSingleTapUp.
            super.onLongPress(e);

            if (hasNoListener()) {
                return ;
            }

            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {
                recyclerView.getChildViewHolder(itemView);
                ViewHolder vh = (ViewHolder) recyclerView.getChildViewHolder(itemView);
                int position = recyclerView.getChildAdapterPosition(itemView);
                listener.onItemLongClick(recyclerView, vh, position);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (hasNoListener()) {
                return super.onDoubleTap(e);
            }
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {
                recyclerView.getChildViewHolder(itemView);
                ViewHolder vh = (ViewHolder) recyclerView.getChildViewHolder(itemView);
                int position = recyclerView.getChildAdapterPosition(itemView);
                listener.onItemDoubleClick(recyclerView, vh, position);
                return true;
            }
            return super.onDoubleTap(e);
        }
    }
}
