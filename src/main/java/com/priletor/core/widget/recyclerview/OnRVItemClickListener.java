/*
 * Item touch listener for a RecyclerView that turns taps, double taps and long presses into
 * callbacks. Each callback names the touched child's holder and its adapter position. A
 * GestureDetectorCompat is built on the first intercepted event and then fed every event. Its
 * inner gesture listener finds the child under the touch point and calls the ItemClickListener.
 * Touches over empty space, or with a null listener, reach no callback.
 */
package com.priletor.core.widget.recyclerview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the {@link RecyclerView} to handle the item click event.
 */
public class OnRVItemClickListener implements RecyclerView.OnItemTouchListener {
    /**
     * May be null, in which case each gesture falls back to the default handling.
     */
    private ItemClickListener listener;
    private GestureDetectorCompat gestureDetector;

    public OnRVItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (null == gestureDetector) {
            // Created here because the RecyclerView and its context first become available here;
            // the gesture listener stays bound to this first RecyclerView.
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemGestureListener(recyclerView));
        }
        gestureDetector.onTouchEvent(e);
        // Never claims the touch stream, so scrolling and child clicks keep working; the detector is
        // fed here because RecyclerView calls onTouchEvent only for a listener that intercepts.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Null until the first intercept call creates it.
        if (null != gestureDetector) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The view whose children are hit-tested for each gesture.
         */
        private RecyclerView recyclerView;

        private boolean isListenerNull() {
            // Reads the outer class's field, so it reflects the listener given to the constructor.
            return listener == null;
        }

        public ItemGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isListenerNull()) {
                return super.onSingleTapUp(e);
            }
            // The event coordinates are in the RecyclerView's own space, which is what
            // findChildViewUnder expects.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != childView) {
                recyclerView.getChildViewHolder(childView);
                // The cast expects the adapter to create this package's ViewHolder; any other
                // holder type throws ClassCastException.
                ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(childView);
                // Can be RecyclerView.NO_POSITION (-1) when the item's adapter position is not
                // known, for example while it is being removed.
                int position = recyclerView.getChildAdapterPosition(childView);
                listener.onItemClick(recyclerView, viewHolder, position);
                // Returning true marks the tap as consumed by the detector.
                return true;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (isListenerNull()) {
                return;
            }
            // A long press over empty space is ignored.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != childView) {
                recyclerView.getChildViewHolder(childView);
                ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(childView);
                int position = recyclerView.getChildAdapterPosition(childView);
                listener.onItemLongClick(recyclerView, viewHolder, position);
            }
        }

        /**
         * The first tap of a double tap has already been reported through onSingleTapUp, so a
         * double tap gives onItemClick followed by onItemDoubleClick.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isListenerNull()) {
                return super.onDoubleTap(e);
            }
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != childView) {
                recyclerView.getChildViewHolder(childView);
                ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(childView);
                int position = recyclerView.getChildAdapterPosition(childView);
                listener.onItemDoubleClick(recyclerView, viewHolder, position);
                return true;
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * Each callback receives the RecyclerView, the touched item's holder and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(RecyclerView recyclerView, ViewHolder viewHolder, int position);

        void onItemDoubleClick(RecyclerView recyclerView, ViewHolder viewHolder, int position);

        void onItemLongClick(RecyclerView recyclerView, ViewHolder viewHolder, int position);
    }
}
