/*
 * Tests the sale reminder chain. ReminderHelper stores a reminder and sets an alarm; the alarm's
 * intent runs AlarmService, which posts a notification. The notification's click broadcast routes
 * through ARouter to the product screen, and a boot broadcast to AlarmReceiver reschedules live
 * reminders and drops expired ones. setUp starts ARouter by hand and points the product path at a
 * local stub activity in ARouter's route map. tearDown puts back whatever entry was there, so the
 * change does not carry into other tests.
 */
package com.priletor.microshop.materialcalendar;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.microshop.model.ProductBean;

import org.junit.After;
import com.calravo.chuchutui.host.HostRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the plain Robolectric runner; setUp calls HostRunner.startAfresh itself before touching
 * ARouter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** The product screen the route leads to. */
    public static class ProductScreen extends android.app.Activity {
    }

    private static final String PRODUCT_PATH = "/microshop/product_detail";
    /**
     * The entry that setUp's put displaced, or null if the path had none; tearDown uses it to
     * choose between remove and restore.
     */
    private RouteMeta replaced;

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        // The Warehouse class is loaded by name and its static routes map is read by reflection,
        // hence the null target in get.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }

    @Before
    public void setUp() throws Exception {
        HostRunner.startAfresh();
        // as the app's start does: ARouter's own tables registered by name, then init
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        // Debug mode is switched on before init, the order ARouter expects.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Put after init, so this stub entry, an ACTIVITY route to ProductScreen in group
        // "microshop", is what navigation finds; Map.put returns the previous entry for tearDown.
        replaced = routes().put(PRODUCT_PATH, RouteMeta.build(RouteType.ACTIVITY, ProductScreen.class, PRODUCT_PATH,
                "microshop", -1, Integer.MIN_VALUE));
    }

    @After
    public void tearDown() throws Exception {
        if (replaced == null) {
            routes().remove(PRODUCT_PATH);
        } else {
            routes().put(PRODUCT_PATH, replaced);
        }
    }

    @Test
    public void reminderIsStoredFiresItsNotificationWhoseClickOpensTheProductAndBootReschedulesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ProductBean product = new ProductBean();
        product.setProduct_id("r-1001");
        product.setTitle("保温杯");
        // Sale start in epoch seconds, 600 s from now.
        long saleStart = System.currentTimeMillis() / 1000 + 600;
        ReminderHelper.addReminder(app, product, saleStart, "{\"product_id\":\"r-1001\"}");
        assertTrue(ReminderHelper.isReminderSet(app, "r-1001"));

        // the alarm is set 180 s before the sale and starts AlarmService
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The trigger is 180 s before the sale, in milliseconds: for a saleStart of 1,000,600 it
        // is 1,000,420,000 ms.
        assertEquals((saleStart - 180) * 1000L, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The test runs the service by hand with the intent the alarm would deliver.
        Robolectric.buildService(AlarmService.class, fired).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("保温杯", notification.extras.getString(Notification.EXTRA_TITLE));

        // the click broadcasts to NotificationBroadcastReceiver, which routes to the product
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent is a broadcast with this action, not a direct activity start.
        assertEquals("com.calravo.purchase.action.click", click.getAction());
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductScreen.class.getName(), opened.getComponent().getClassName());
        // The template and the JSON query given to addReminder arrive unchanged as extras of the
        // opened screen.
        assertEquals("CHUCHUITEM", opened.getStringExtra("template"));
        assertEquals("{\"product_id\":\"r-1001\"}", opened.getStringExtra("query"));

        // after a reboot the live reminder is scheduled again; an expired one is dropped
        NotificationDBInfo expired = new NotificationDBInfo(null, ReminderHelper.AD_TYPE_PRODUCT, "r-old", 1L,
                System.currentTimeMillis() / 1000 - 60, 1L, "t", "t", "t", "CHUCHUITEM", "{}", null, null, 1, null, null, null);
        // This record's sale time lies 60 s in the past, so the boot pass must delete it rather
        // than schedule it.
        NotificationDBManager.getInstance(app).insert(expired);
        // Clears the live alarm so that any alarm found after the boot broadcast must have been
        // set by AlarmReceiver.
        am.cancel(alarm.operation);
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The rescheduled trigger equals the original one: 180 s before the same saleStart.
        assertEquals((saleStart - 180) * 1000L, shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
        assertNull(NotificationDBManager.getInstance(app).query(ReminderHelper.AD_TYPE_PRODUCT, "r-old"));

        // Removing the reminder must clear the stored record that isReminderSet reads.
        ReminderHelper.removeReminder(app, "r-1001");
        assertFalse(ReminderHelper.isReminderSet(app, "r-1001"));
    }
}
