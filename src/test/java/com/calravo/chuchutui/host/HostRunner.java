/*
 * Supplies a Robolectric runner plus static helpers shared by the tests. beforeTest runs inside
 * each test's sandbox before the Application is created. It writes the process name, SoLoader's
 * test mode and startAfresh's resets through the sandbox's bootstrapped classes, so the values
 * land on the copies the app will load rather than on the runner's own. The JVM's default
 * uncaught-exception handler is captured when the runner is built and restored after setup and
 * after every test. nextStarted and answerPermissionRequest let tests follow screens opened from
 * other threads and answer runtime-permission requests.
 */
package com.calravo.chuchutui.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of "this is the app's process": on a device Stetho's ProcessUtil reads the process name
 * (the package) from /proc/self/cmdline; on the JVM that gives "java", so BaseApplication would take every
 * run for a side process and skip its main-process start-up. This runner tells ProcessUtil the name that
 * Android would give before Robolectric creates the Application, puts SoLoader in its test mode and lets
 * the app start afresh.
 */
public class HostRunner extends RobolectricTestRunner {

    /**
     * Read when the runner is constructed, before any test's Application can install a handler of
     * its own.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // bootstrappedClass returns the class as loaded by the test's instrumenting class loader;
        // writing to ProcessUtil.class directly would change a different copy that the app never
        // reads.
        Class<?> processUtil = sandbox.bootstrappedClass(com.facebook.stetho.common.ProcessUtil.class);
        set(processUtil, "sProcessName", "com.calravo.chuchutui");
        set(processUtil, "sProcessNameRead", true);
        // No native libraries on the JVM: Fresco's SoLoader is told so, as its tests do.
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        // startAfresh is also called through the sandbox's copy of HostRunner, so its class
        // lookups and static writes hit the sandboxed classes.
        sandbox.bootstrappedClass(HostRunner.class).getMethod("startAfresh").invoke(null);
        // This is where the Application is created, so every write above has to come before this
        // call.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Bugly, which the app starts, ends the process on an uncaught exception of any thread; here the
        // process is the whole test run, so the JVM's handler is put back.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        // Restored again at teardown, so a handler installed while the test ran does not carry
        // over to the next one.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * Each test is a new start of the app: ARouter's state of an earlier test's Application (its context,
     * interceptors, routes) is dropped, so that this test's Application initialises it again; so are the
     * preferences that PrefsUtil, CommonParams and AppManager keep and the image loader's first start, and ButterKnife takes clicks again (its re-enabling
     * runnable was left on the earlier test's looper); external storage is mounted. Runs in the test's sandbox.
     */
    public static void startAfresh() throws Exception {
        set(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        // Looked up by name through this class's loader, which inside the sandbox is the sandbox's
        // own loader.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        set(router, "hasInit", false);
        set(router, "interceptorService", null);
        set(router, "debuggable", false);
        set(com.alibaba.android.arouter.core.InterceptorServiceImpl.class, "interceptorHasInit", false);
        // clear is invoked reflectively with access forced on, and with no receiver, so it has to
        // be static.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        set(com.calravo.core.utils.prefs.PrefsUtil.class, "preferences", null);
        set(com.calravo.core.utils.prefs.PrefsUtil.class, "preferencesEditor", null);
        set(com.calravo.chuchutui.net.params.CommonParams.class, "prefs", null);
        set(com.calravo.chuchutui.net.params.CommonParams.class, "deviceInfo", null);
        // sharedPreferences is an instance field, so it is cleared on the getInstance singleton
        // here; set only writes static fields.
        Field store = com.calravo.chuchutui.AppManager.class.getDeclaredField("sharedPreferences");
        store.setAccessible(true);
        store.set(com.calravo.chuchutui.AppManager.getInstance(), null);
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The same applies to initialized, which is reset on the ImageLoader singleton so the next
        // Application starts it again.
        Field imageLoaderReady = com.calravo.core.imageloader.ImageLoader.class.getDeclaredField("initialized");
        imageLoaderReady.setAccessible(true);
        imageLoaderReady.set(com.calravo.core.imageloader.ImageLoader.getInstance(), false);
        forgetFileProviderRoots();
        // a device's shared storage is mounted; Robolectric's starts as removed
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** FileProvider keeps the folders of the first app it served; each test's app has folders of its own. */
    public static void forgetFileProviderRoots() throws Exception {
        set(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    /**
     * The next activity started; one that a route starts after the login interceptor comes from ARouter's
     * pool thread, so this waits up to two seconds for it.
     */
    public static Intent nextStarted(Application app) throws InterruptedException {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Up to 100 tries with 20 ms sleeps, about two seconds, idling the main looper each time
        // so posts from the pool thread run. Returns null if nothing starts within that time.
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /**
     * The system's permission screen answers the activity's pending request, granting or denying all it
     * asks for; returns the permissions asked for.
     */
    public static String[] answerPermissionRequest(Activity activity, boolean granted) {
        // The activity must have a pending startActivityForResult; without one there is no intent
        // to answer.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every permission asked for gets the same answer; there is no partial grant.
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // A grant also updates the app's permission state, so later permission checks succeed. A
        // denial leaves that state as it was.
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // The reply has the shape the platform's permission screen returns: RESULT_OK with the
        // requested names and one result code per name.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return names;
    }

    /**
     * Writes a static field only (the receiver is null); the field is found by its exact declared
     * name on owner, not on a superclass.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
