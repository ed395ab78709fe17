/*
 * Opens each book-store screen directly by intent, with AppServer started before every test, and
 * polls until the screen's data has arrived. open turns alternating key and value strings into
 * string extras. waitFor pumps the main looper and sleeps until a condition holds or about five
 * seconds pass, then asserts the condition. rows counts the items of a screen's pull-to-load list.
 * The first test covers the channel page, the limited-free page and an empty channel. The second
 * follows the consumption reports from the summary through the second and third levels, taking
 * each next intent from the screen that started it.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each book-store screen, started by intent with its extras, loads its data from the server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreScreensTest {

    @Before
    public void setUp() {
        AppServer.start();
    }

    /**
     * extras holds key and value pairs, so "title","Store","id","c1" gives title=Store and id=c1.
     * An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms give about five seconds. The condition is checked again after the
        // loop, so a timeout fails the test instead of letting it go on.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static int rows(Activity a) {
        // Counts adapter items, not laid-out child views, so it needs no measure or layout.
        RecyclerView rv = ((PullLoadMoreRecyclerViewLinearLayout) a.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void channelAndLimitFreePagesShowTheirBooks() throws Exception {
        final CommonTwoLevelActivity channel = open(CommonTwoLevelActivity.class, "title", "Store", "id", "c1");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return channel.findViewById(R.id.fragment_content).getVisibility() == View.VISIBLE;
            }
        });
        // Walks two levels down from fragment_content to the view whose children are the book
        // rows; this relies on that exact nesting.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) channel.findViewById(R.id.fragment_content)).getChildAt(0)).getChildAt(0);
        assertEquals(3, list.getChildCount());
        // The row text is the title and the author joined by two spaces.
        assertEquals("Moon River  Lin Ye", ((TextView) list.getChildAt(0)).getText().toString());

        final LimitFreeTwoLevelActivity free = open(LimitFreeTwoLevelActivity.class, "title", "Free", "id", "z1", "tabId", "1");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return free.findViewById(R.id.pd1view).getVisibility() == View.VISIBLE;
            }
        });
        ViewGroup pd1 = (ViewGroup) free.findViewById(R.id.pd1view);
        assertEquals(3, pd1.getChildCount()); // title + the two books free under tab 1
        assertEquals("Blue Harbour  Chen Yu", ((TextView) pd1.getChildAt(2)).getText().toString());
        // The loading view has to be hidden once the books are shown.
        assertEquals(View.GONE, free.findViewById(R.id.linearlayout_loading).getVisibility());

        // a channel without books shows the empty view
        final CommonTwoLevelActivity none = open(CommonTwoLevelActivity.class, "title", "x", "id", "c9");
        // c9 has no books on the server, so the channel page ends on its empty view.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return none.findViewById(R.id.defaultview_empty).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void consumptionReportsChainThroughTheirLevels() throws Exception {
        final ConsumeBookSumActivity sum = open(ConsumeBookSumActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The summary is ready once its list holds 5 entries.
                return rows(sum) == 5;
            }
        });
        // the VIP entry opens the second level with type 3 (the extras were stored under each other's names)
        sum.findViewById(R.id.other_vip_view).performClick();
        Intent next = shadowOf(sum).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("type"));
        // The nextId extra is present but empty.
        assertEquals("", next.getStringExtra("nextId"));

        final Activity second = Robolectric.buildActivity(ConsumeSecondActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(second) == 8;
            }
        });
        // a record opens the third level with its consumption and book ids
        RecyclerView rv = ((PullLoadMoreRecyclerViewLinearLayout) second.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        // EXACTLY specs give the list a fixed 1000 by 2000 area, so layout creates the child views
        // for the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // The first child is the first record, whose consumption id c2 and book id b3 travel to
        // the third level.
        rv.getChildAt(0).performClick();
        Intent third = shadowOf(second).getNextStartedActivity();
        assertEquals("c2", third.getStringExtra("consume_id"));
        assertEquals("b3", third.getStringExtra("book_id"));

        final Activity chapters = Robolectric.buildActivity(ConsumeThirdActivity.class, third).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The third level lists 3 entries for that record.
                return rows(chapters) == 3;
            }
        });
    }
}
