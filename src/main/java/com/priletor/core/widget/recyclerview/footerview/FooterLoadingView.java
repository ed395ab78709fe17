/*
 * Builds the load-more footer in code, a spinner and a label in a centred row, and maps the two
 * flags of setState onto their visibility and text.
 */
package com.priletor.core.widget.recyclerview.footerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row: a spinner with "loading" while a page loads, "no more" once all pages are loaded,
 * nothing otherwise.
 */
public class FooterLoadingView extends LinearLayout implements LoadingFooter {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterLoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Dimensions are in dp scaled by screen density: at density 2 the padding is 24px and the
        // spinner below is 40px square.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
        // Starts in the idle state, with no spinner and empty text.
        setState(false, false);
    }

    @Override
    public void setState(boolean loading, boolean noMore) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Loading wins over noMore: setState(true, true) still shows the spinner and the loading
        // text.
        if (loading) {
            textView.setText("加载中...");
        } else if (noMore) {
            textView.setText("没有更多了");
        } else {
            textView.setText("");
        }
    }
}
