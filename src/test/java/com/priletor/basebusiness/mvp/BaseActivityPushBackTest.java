/*
 * Tests the back handling of basebusiness BaseActivity and the API error handling of
 * BasePresenter. Before each test the host is reset, ARouter's generated tables are registered by
 * class name, and ARouter is initialised. Then "/native_customer/" and "/login/" are pointed at
 * the empty Target activity in ARouter's static route map. After each test the previous entries
 * are restored or removed. Screen and Presenter are minimal subclasses that let the base classes
 * run without dependency injection.
 */
package com.priletor.basebusiness.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.core.mvp.presenter.BasePresenter;
import com.priletor.core.mvp.view.MvpView;

import org.junit.After;
import com.calravo.chuchutui.host.HostRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * basebusiness BaseActivity: back after a push launch opens the back_template's route;
 * BasePresenter: API status 150001 sends the user to "/login/" in a new cleared task.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPushBackTest {

    /**
     * Sets an AppCompat theme before super.onCreate, so the base class's onCreate runs themed;
     * shouldInject returning false skips injection.
     */
    public static class Screen extends BaseActivity<BaseActivityPushBackTest.Presenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean shouldInject() {
            return false;
        }
    }

    public static class Target extends Activity {
    }

    /**
     * Without injection, the view is assigned directly in the constructor.
     */
    public static class Presenter extends com.priletor.basebusiness.mvp.BasePresenter<MvpView, BasePresenter, BlankResponse> {
        Presenter(MvpView view) {
            this.view = view;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps each overridden path to the RouteMeta it replaced, or to null when there was none;
     * tearDown relies on this to undo route().
     */
    private final Map<String, RouteMeta> replaced = new HashMap<>();

    /**
     * Reads the static routes map of ARouter's Warehouse by reflection; changes to it affect
     * routing for the whole process until they are undone.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }

    private void route(String path) throws Exception {
        // Builds an activity route to Target whose group is the path without slashes, for example
        // "/login/" becomes "login"; put() returns the earlier entry, which is kept for restoring.
        RouteMeta old = routes().put(path, RouteMeta.build(RouteType.ACTIVITY, Target.class, path, path.replace("/", ""), -1, Integer.MIN_VALUE));
        replaced.put(path, old);
    }

    @Before
    public void setUp() throws Exception {
        HostRunner.startAfresh();
        // As the app's start does (AppApplication.initArouter/registerRouteTables): ARouter's own
        // tables are registered by name, since no APK is scanned here.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        // Debug mode is switched on before init, the order ARouter needs for it to take effect.
        ARouter.openDebug();
        ARouter.init(app);
        route("/native_customer/");
        route("/login/");
    }

    @After
    public void tearDown() throws Exception {
        // A path that had no earlier route is removed, so routes added only for the test do not
        // outlive it.
        for (Map.Entry<String, RouteMeta> e : replaced.entrySet()) {
            if (e.getValue() == null) {
                routes().remove(e.getKey());
            } else {
                routes().put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Both cases use the same template and query, so only is_from_push decides what back does.
     */
    private Screen open(boolean fromPush) {
        Intent intent = new Intent(app, Screen.class)
                .putExtra("is_from_push", fromPush)
                .putExtra("back_template", "NATIVE_CUSTOMER")
                .putExtra("back_query", "{\"id\":7}");
        return Robolectric.buildActivity(Screen.class, intent).setup().get();
    }

    @Test
    public void backAfterPushLaunchOpensTheBackTemplateRouteOtherwiseJustCloses() {
        Screen pushed = open(true);
        pushed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After a push launch, back starts Target with the template and the query passed on as the
        // extras "template" and "query", and the screen finishes.
        Intent next = shadowOf(pushed).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Target.class.getName(), next.getComponent().getClassName());
        assertEquals("NATIVE_CUSTOMER", next.getStringExtra("template"));
        assertEquals("{\"id\":7}", next.getStringExtra("query"));
        assertTrue(pushed.isFinishing());

        Screen normal = open(false);
        normal.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a push launch, back starts nothing and only finishes the screen.
        assertNull(shadowOf(normal).getNextStartedActivity());
        assertTrue(normal.isFinishing());
    }

    @Test
    public void lostSessionStatusSendsToLoginInANewClearedTask() {
        Screen screen = open(false);
        Presenter presenter = new Presenter(screen);

        // Status 150000 starts nothing; only 150001 leads to the login route.
        presenter.onApiError(1, 150000, "other");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        presenter.onApiError(1, 150001, "session lost");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Target.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that NEW_TASK and CLEAR_TASK are both set, whatever other
        // flags the intent carries.
        assertEquals(flags, next.getFlags() & flags);
    }
}
