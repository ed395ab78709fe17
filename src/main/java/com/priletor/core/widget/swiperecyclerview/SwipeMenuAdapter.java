/*
 * Wraps each row a subclass creates in a SwipeMenuLayout when the list has a creator that gives a
 * right menu, turning each SwipeMenuItem into a TextView button. The creator runs once per created
 * holder with only the viewType, so every row of one type gets the same menu. Clicks are routed
 * back through the list's listener with the row's current adapter position, and recycled rows are
 * scrolled shut.
 */
package com.priletor.core.widget.swiperecyclerview;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adapter for a SwipeMenuRecyclerView: subclasses give each row's content view and holder; rows
 * with a right menu from the list's creator are wrapped so they can slide it open.
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View createContentView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createHolder(View realContentView, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = createContentView(parent, viewType);
        // Lists of another class, or lists without a creator, get plain holders; the subclass
        // receives its own content view either way.
        if (!(parent instanceof SwipeMenuRecyclerView)
            || ((SwipeMenuRecyclerView) parent).getSwipeMenuCreator() == null) {
            return createHolder(content, viewType);
        }
        final SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        list.getSwipeMenuCreator().onCreateMenu(leftMenu, rightMenu, viewType);
        // Only the right menu becomes buttons, so an empty right menu leaves the row unwrapped.
        if (rightMenu.getMenuItems().isEmpty()) {
            return createHolder(content, viewType);
        }
        // SwipeMenuLayout's onMeasure casts the content's params to LinearLayout.LayoutParams and
        // overwrites their width, so these must be set before wrapping.
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        final SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), content);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < rightMenu.getMenuItems().size(); i++) {
            SwipeMenuItem item = rightMenu.getMenuItems().get(i);
            TextView button = new TextView(item.getContext());
            // Background 0 means none; a text size of 0 or less keeps the TextView's default.
            if (item.getBackground() != 0) {
                button.setBackground(ContextCompat.getDrawable(item.getContext(), item.getBackground()));
            }
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            final int menuPosition = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeMenuItemClickListener listener = list.getSwipeMenuItemClickListener();
                    if (listener != null) {
                        // The position is read at click time, so it stays right after inserts or
                        // moves; the row itself is passed as the SwipeMenuBridge.
                        listener.onItemClick(row, list.getChildAdapterPosition(row),
                            SwipeMenuRecyclerView.RIGHT_DIRECTION, menuPosition);
                    }
                }
            });
            // Width is used as given in pixels; a height of -1 maps to MATCH_PARENT, so the button
            // fills the row's height.
            row.addMenuView(button, new LinearLayout.LayoutParams(item.getWidth(),
                item.getHeight() == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : item.getHeight()));
        }
        return createHolder(row, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof SwipeMenuLayout) {
            // Without this, a reused row would show up with its menu still open.
            holder.itemView.scrollTo(0, 0);
        }
    }
}
