/*
 * Builds CustomRelativeLayout from an attribute set with divider settings and a colour corner
 * drawable, checks that it does not skip drawing, and runs a full measure, layout and draw on a
 * 20x20 bitmap.
 */
package com.priletor.basebusiness.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.priletor.basebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/**
 * CustomRelativeLayout draws its divider and corner images itself, with no background set.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRelativeLayoutTest {

    @Test
    public void drawsDividerAndAColorCornerWithoutABackground() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showDividerRL, "4")
                .addAttribute(R.attr.needDrawDivider, "true")
                .addAttribute(R.attr.drawableLeftTopRL, "@android:color/black")
                .build();
        CustomRelativeLayout layout = new CustomRelativeLayout(RuntimeEnvironment.getApplication(), attrs);
        // willNotDraw must be false, because a ViewGroup with no background otherwise skips onDraw
        // and the divider and corner would never be drawn.
        assertFalse(layout.willNotDraw());

        layout.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 20, 20);
        // The test passes if drawing completes without throwing; no pixels are checked.
        layout.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
    }
}
