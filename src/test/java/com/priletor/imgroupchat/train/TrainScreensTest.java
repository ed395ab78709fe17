/*
 * Walks the training screens for group g1. The list is launched, the create screen is reached
 * through the title bar, a save without a trainer is refused, then a trainer is picked and the
 * save succeeds. Each screen is built from the intent the previous step started, via next, and
 * server state is read from GroupChatEndpoints.TRAININGS. The click-debounce clock is reset first,
 * and the looper clock is moved 2 s before the second save so that both save taps count.
 */
package com.priletor.imgroupchat.train;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calravo.chuchutui.host.HostRunner;
import com.priletor.basebusiness.utils.ClickUtils;
import com.priletor.imgroupchat.GroupChatRoutes;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.train.adapter.TrainListAdapter;
import com.tencent.imsdk.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.AppServer;
import standin.server.GroupChatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trainings: the group's list, creating one (theme and a trainer required), the list reloads.
 */
@RunWith(HostRunner.class)
public class TrainScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Twenty-five rounds of 20 ms sleep and 20 ms of looper time, about half a second of each.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Activity next() throws Exception {
        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Builds whatever activity class the intent names, so next works for any screen the
        // previous step launched; if nothing was started, the intent is null and this throws
        // NullPointerException.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void createsATrainingWithATrainerAndTheListShowsIt() throws Exception {
        GroupChatRoutes.init();
        AppServer.start();
        GroupChatEndpoints.TRAININGS.clear();
        StandInStore.reset();
        StandInStore.get().addGroup("g1", "培训一群", "me", "我", "u2", "小王");

        // The save button ignores a tap within 2 s of the last one (by the clock, which each test restarts).
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so setLong takes a null target; 0 puts the last tap far in the
        // past for the first save.
        last.setLong(null, 0);
        TrainListActivity.launch(app, "g1");
        TrainListActivity list = (TrainListActivity) next();
        RecyclerView rows = list.findViewById(R.id.rv_train_list);
        // Empty because TRAININGS was cleared before launch.
        assertEquals(0, ((TrainListAdapter) list.adapter).getItemCount());

        ((ViewGroup) list.findViewById(R.id.title_template)).getChildAt(2).performClick();
        TrainCreateActivity create = (TrainCreateActivity) next();
        ((EditText) create.findViewById(R.id.et_train_theme)).setText("新品培训");
        ViewGroup title = create.findViewById(R.id.title_template);
        // The theme is filled but no trainer is chosen, so the save must only toast "请选择培训讲师" and
        // store nothing.
        title.getChildAt(2).performClick();
        settle();
        assertEquals("请选择培训讲师", ShadowToast.getTextOfLatestToast());
        assertTrue(GroupChatEndpoints.TRAININGS.isEmpty());

        create.findViewById(R.id.iv_trainner_sel).performClick();
        settle();
        RecyclerView selector = create.findViewById(R.id.rv_trainner_selector);
        // The selector has no child views until it is measured and laid out; a 480×800 box is
        // enough for row 1 to exist.
        selector.measure(0, 0);
        selector.layout(0, 0, 480, 800);
        // Row 1 is the second trainer; the check on "小王" below depends on that order.
        selector.getChildAt(1).performClick();
        // Moves the looper clock 2 s past the refused save so the debounce lets the next tap
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        title.getChildAt(2).performClick();
        settle();
        // The create screen finishes, and the list screen built earlier must show the new training
        // without being built again.
        assertTrue(create.isFinishing());
        assertEquals(1, GroupChatEndpoints.TRAININGS.get("g1").size());
        assertTrue(String.valueOf(GroupChatEndpoints.TRAININGS.get("g1").get(0).get("trainers")).contains("小王"));
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("新品培训", list.adapter.getItem(0).getTheme());
        assertNull(rows.getTag());
    }
}
