/*
 * Null-tolerant visibility helpers: each returns at once for a null view, and the flag picks
 * between VISIBLE and GONE, or INVISIBLE in setInvisible.
 */
package com.priletor.basebusiness.utils;

import android.view.View;

/**
 * View 可见性工具
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * gone 为 true 时 GONE, 否则 VISIBLE
     */
    public static void setGone(View view, boolean gone) {
        if (view == null) {
            return;
        }
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * hidden 为 true 时 GONE, 否则 VISIBLE
     */
    public static void setHidden(View view, boolean hidden) {
        // Identical to setGone under another name.
        setGone(view, hidden);
    }

    /**
     * invisible 为 true 时 INVISIBLE, 否则 VISIBLE
     */
    public static void setInvisible(View view, boolean invisible) {
        if (view == null) {
            return;
        }
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * visible 为 true 时 VISIBLE, 否则 GONE
     */
    public static void setVisible(View view, boolean visible) {
        // Inverts the flag for setGone, so false hides with GONE and frees the layout space,
        // unlike setInvisible.
        setGone(view, !visible);
    }

    public static void setViewVisible(View view, boolean visible) {
        // Same behavior as setVisible.
        setGone(view, !visible);
    }

    public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        if (view == null) {
            return;
        }
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
