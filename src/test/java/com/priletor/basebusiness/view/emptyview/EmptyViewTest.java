/*
 * Drives one EmptyView through each of its statuses on the Robolectric application and reads back
 * the ErrorView it exposes: the tip text, the refresh button's visibility and the error view's own
 * visibility. The callback set on the EmptyView is what a click on that refresh button reaches.
 * Each later status overwrites the text and button state that the one before it left behind.
 */
package com.priletor.basebusiness.view.emptyview;

import android.app.Application;
import android.view.View;

import com.priletor.basebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * EmptyView states: only the empty state offers the retry button, error states show their message,
 * content hides the whole error view, and the retry click reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    @Test
    public void statesShowTheirMessageAndOnlyEmptyOffersRetry() {
        Application app = RuntimeEnvironment.getApplication();
        EmptyView emptyView = new EmptyView(app);
        ErrorView errorView = emptyView.getErrorView();
        // A one-element array lets the anonymous listener raise a count that the test can still
        // read, since a captured local has to be effectively final.
        final int[] retries = {0};
        emptyView.setEmptyViewCallBack(new OnRetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        // Before any showStatus call the error view is hidden, so a freshly built EmptyView covers
        // nothing.
        assertEquals(View.GONE, errorView.getVisibility());

        emptyView.showStatus(EmptyView.ViewStatus.EMPTY);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(app.getString(R.string.error_nodata), errorView.getTipMsg().getText().toString());
        assertEquals(View.VISIBLE, errorView.getRefreshBtn().getVisibility());
        errorView.getRefreshBtn().performClick();
        assertEquals(1, retries[0]);

        // Custom text replaces the default no-data message under the same EMPTY status.
        emptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, "还没有素材");
        assertEquals("还没有素材", errorView.getTipMsg().getText().toString());

        emptyView.showStatus(EmptyView.ViewStatus.SERVER_ERROR);
        assertEquals(app.getString(R.string.error_netfail), errorView.getTipMsg().getText().toString());
        // The button that EMPTY made visible is hidden again by an error status, so every status
        // sets the button anew rather than keeping the last state.
        assertEquals(View.GONE, errorView.getRefreshBtn().getVisibility());

        emptyView.showStatus(EmptyView.ViewStatus.NETWORK_ERROR);
        assertEquals(app.getString(R.string.error_nonet), errorView.getTipMsg().getText().toString());

        // CONTENT hides the whole error view, not just its message or button.
        emptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        assertEquals(View.GONE, errorView.getVisibility());
    }
}
