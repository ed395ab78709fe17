package com.tormedex.activity.person;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tormedex.activity.BookStoreCategoryDirecRecycleViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTmTest {
    @Test
    public void views() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new PersonTopView(a).refresh(true);
        new PersonCommonView(a).setTitle("t");
        new PersonCommon2View(a).setTitle("t");
        PersonSwitchView s = new PersonSwitchView(a); s.turnOn(); s.setTitle("x");
        new RechargeRecordView(a);
        BookStoreCategoryDirecRecycleViewAdapter ad = new BookStoreCategoryDirecRecycleViewAdapter(a);
        ad.onCreateViewHolder(new FrameLayout(a), 0);
    }
}
