/*
 * FrameLayout with a centred icon and a small badge text anchored top-right. setNumber shows the
 * badge only for values above 0. With watched keys, the view registers itself once as a listener
 * on the app preferences and, whenever one of those keys changes, shows the sum of all watched
 * long values.
 */
package com.calravo.chuchutui.im.chuchuim;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.core.utils.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An icon with a number badge at its top right; the badge is hidden at 0. With watched keys the
 * number follows the sum of those long values in the app preferences.
 */
public class RichImageNumberView extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final ImageView iconView;
    private final TextView numberView;
    /**
     * Order of insertion is kept, and duplicates are allowed: a key added twice is summed twice.
     */
    private final List<String> watchKeys = new ArrayList<>();

    public RichImageNumberView(Context context) {
        this(context, null);
    }

    public RichImageNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        numberView = new TextView(context);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        numberView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        numberView.setPadding(padding, 0, padding, 0);
        addView(numberView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The badge starts hidden until setNumber or a watched key gives it a positive value.
        numberView.setVisibility(View.GONE);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setNumberTextColor(int color) {
        numberView.setTextColor(color);
    }

    public void setNumberBg(Drawable background) {
        numberView.setBackgroundDrawable(background);
    }

    public void setNumber(long number) {
        numberView.setText(String.valueOf(number));
        // Zero and negative values hide the badge, although its text is still updated. For
        // example, -1 sets the text to "-1" but keeps it hidden.
        numberView.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    public void setWatchSPKey(String key) {
        // The listener is registered only when the first key is added, so later keys reuse the
        // same registration.
        if (watchKeys.isEmpty()) {
            PrefsUtil.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        }
        watchKeys.add(key);
        // Runs the change handler at once, so the badge reflects stored values without waiting for
        // a change.
        onSharedPreferenceChanged(PrefsUtil.getPreferences(getContext()), key);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to unwatched keys are ignored, so unrelated preference writes do not touch the
        // badge.
        if (!watchKeys.contains(key)) {
            return;
        }
        long sum = 0;
        for (String watchKey : watchKeys) {
            // Missing keys count as 0. For example, watched keys holding 2 and 3 give a sum of 5,
            // so the badge shows "5".
            sum += sharedPreferences.getLong(watchKey, 0L);
        }
        setNumber(sum);
    }
}
