/*
 * Lets each row of a ListView reveal a strip of buttons beside its content. setAdapter wraps the
 * given adapter in MenuAdapter, whose getView puts the adapter's view into a MenuRow and rebuilds
 * the buttons from the menu creator on every bind. A gesture detector sees every touch. A mostly
 * horizontal fling on a row opens or closes that row's buttons, and the list then gets a cancel in
 * place of the event. A scroll listener reports when the last row is on screen.
 */
package com.calravo.imlib.ui.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows show their swipe menu on a swipe to the left (and hide it on a swipe to the
 * right); a tap on a menu button is reported with the row's adapter position and the button index.
 * Also tells when the last row comes into view.
 */
public class SwipeMenuListView extends ListView {

    /**
     * index is the button's place in menu's item list. position is the adapter position the row
     * was last bound to. The returned value is not read here.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnLastItemVisibleListener {
        /**
         * Called on every scroll callback while the last row is visible, so it can fire many times
         * in a row; the listener must tolerate repeats.
         */
        void onLoadStart();
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnLastItemVisibleListener lastItemVisibleListener;
    private final GestureDetector gestureDetector;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings more vertical than horizontal are left to the list. Example: start (200,
                // 100) and end (80, 130) give dx 120 and dy 30, so the fling is handled as a
                // swipe.
                if (e1 == null || e2 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // pointToPosition gives an adapter position; subtracting the first visible
                // position turns it into a child index.
                int position = pointToPosition((int) e1.getX(), (int) e1.getY());
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // Leftward motion (end x below start x) opens the menu, and rightward motion
                // closes it. Returning true marks the fling as consumed.
                if (row instanceof MenuRow) {
                    ((MenuRow) row).showMenu(e2.getX() < e1.getX());
                    return true;
                }
                return false;
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the rows shown reach the end. For example, first 10 with 5 visible
                // and a total of 15 gives 15 >= 15. An empty list never fires.
                if (lastItemVisibleListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    lastItemVisibleListener.onLoadStart();
                }
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.lastItemVisibleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When a fling is consumed, the list still gets a copy of the event turned into
        // ACTION_CANCEL, so it drops any press or scroll it was tracking. The copy is recycled
        // after use.
        if (gestureDetector.onTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so rows come back as MenuRow; a null adapter is passed through
        // as null.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * A row: the adapter's view followed by the (hidden) menu buttons.
     */
    private class MenuRow extends LinearLayout {
        final LinearLayout menuLayout;
        View content;
        /**
         * The position last bound. It is read at click time, so a recycled row reports its current
         * position.
         */
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            menuLayout = new LinearLayout(context);
            menuLayout.setVisibility(GONE);
        }

        void bind(View newContent, final int position) {
            this.position = position;
            // Children are rebuilt only when the wrapped adapter hands back a different content
            // view. Content takes all the width the buttons leave over.
            if (content != newContent) {
                removeAllViews();
                content = newContent;
                addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                addView(menuLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Buttons are cleared and hidden on every bind, so a recycled row never shows an open
            // menu or buttons from an earlier position.
            menuLayout.removeAllViews();
            menuLayout.setVisibility(GONE);
            if (menuCreator == null) {
                return;
            }
            // A fresh menu is made per bind, and the click listener passes this same instance, so
            // the listener sees the items this row was built from.
            final SwipeMenu menu = new SwipeMenu();
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                // Zero means unset and keeps the TextView's default size; otherwise the value is
                // taken in sp.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(item.getTitleSize());
                }
                button.setGravity(android.view.Gravity.CENTER);
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(false);
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(MenuRow.this.position, menu, index);
                        }
                    }
                });
                // A width above zero is in pixels; otherwise the button wraps its title. Buttons
                // fill the row's height.
                menuLayout.addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth()
                        : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        void showMenu(boolean show) {
            menuLayout.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Wraps each row of the adapter into a MenuRow; positions stay the adapter's.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            // The row's current content is offered as the convertView, so the wrapped adapter can
            // reuse its own view.
            row.bind(adapter.getView(position, row.content, parent), position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type lets the list reuse any MenuRow for any position; the wrapped
            // adapter's own types are not reported.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
