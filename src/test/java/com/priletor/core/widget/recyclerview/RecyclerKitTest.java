/*
 * Puts the list kit together by hand and lays it out at a fixed size, so every row becomes a child
 * of the RecyclerView. The multi-type adapter creates RowDelegate from each Row's view-type key
 * and passes its presenter string to convert. HeaderFooterRVAdapter wraps it with one header and
 * one footer, while the inner rows keep their own positions. The second test drives
 * OnScrollListener by hand to check when onLoadMore fires.
 */
package com.priletor.core.widget.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The list kit as RvFragment puts it together: a multi-type adapter (delegates made from the items'
 * view-type keys) wrapped with a header and a load-more footer, and the load-more scroll listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerKitTest {

    /**
     * The view-type key is the delegate's class name, which is how the multi-type adapter finds
     * RowDelegate for each Row.
     */
    public static class Row implements ViewTypeItem {
        final String name;

        Row(String name) {
            this.name = name;
        }

        @Override
        public String getViewType() {
            return RowDelegate.class.getName();
        }
    }

    /**
     * getLayoutId returns 0, and the row view comes from getItemView instead.
     */
    public static class RowDelegate extends ItemDelegate<Row, String> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View getItemView() {
            return new TextView(getContext());
        }

        /**
         * The text is presenter + name + position, for example "p:" + "a" + 0 = "p:a0".
         */
        @Override
        public void convert(ViewHolder holder, Row item, int position) {
            ((TextView) holder.itemView).setText(getPresenter() + item.name + position);
        }
    }

    /**
     * Each test instance gets its own activity, because JUnit creates a new instance for every
     * test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A 480 × 4000 exact size leaves room for every row, so the child count equals the adapter's
     * item count.
     */
    private RecyclerView layOut(RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @Test
    public void headerAndFooterFrameTheWrappedRowsWhichKeepTheirOwnPositions() {
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row("a"), new Row("b"), new Row("c")));
        BaseRVMultiAdapter<Row, String> rowsAdapter = new BaseRVMultiAdapter<>(activity, rows);
        rowsAdapter.setPresenter("p:");
        HeaderFooterRVAdapter<Row> adapter = new HeaderFooterRVAdapter<>(activity, rowsAdapter);
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        adapter.addFooterView(new FooterLoadingView(activity));

        RecyclerView rv = layOut(adapter);

        // 3 rows plus 1 header plus 1 footer give 5 items.
        assertEquals(5, adapter.getItemCount());
        // The header's view type is -1 and the footer's is -2, apart from the rows' types.
        assertEquals(-1, adapter.getItemViewType(0));
        assertEquals(-2, adapter.getItemViewType(4));
        assertEquals(5, rv.getChildCount());
        // The header view is placed inside a container, which is child 0 of the list.
        assertEquals(header, ((ViewGroup) rv.getChildAt(0)).getChildAt(0));
        assertEquals("p:a0", ((TextView) rv.getChildAt(1)).getText().toString());
        // Row c sits at list position 3 but is bound with its own position 2, because the wrapper
        // passes the inner position.
        assertEquals("p:c2", ((TextView) rv.getChildAt(3)).getText().toString());
        assertTrue(((ViewGroup) rv.getChildAt(4)).getChildAt(0) instanceof FooterLoadingView);
    }

    @Test
    public void loadMoreFiresOncePerListGrowthUntilReset() {
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row("a"), new Row("b")));
        // A bare multi-type adapter with two rows, so the list has no footer.
        RecyclerView rv = layOut(new BaseRVMultiAdapter<>(activity, rows));
        final int[] loads = {0};
        OnScrollListener listener = new OnScrollListener(new OnScrollListener.ScrollCallback() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }

            @Override
            public void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp) {
            }

            @Override
            public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollDirectionChanged(boolean scrollingUp) {
            }

            @Override
            public void onScrollRecorded(int position, int itemCount) {
            }
        });

        // A downward scroll of 20 px comes before the idle state.
        listener.onScrolled(rv, 0, 20);
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        // A second idle with the same item count does not fire again, so loads stays at 1.
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // reset allows the next idle to fire, even though the list has not grown.
        listener.reset();
        listener.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }
}
