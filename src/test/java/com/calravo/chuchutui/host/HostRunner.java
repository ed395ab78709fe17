package com.calravo.chuchutui.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host's part of "this is the app's process": on a device Stetho's ProcessUtil reads the process name
 * (the package) from /proc/self/cmdline; on the JVM that gives "java", so BaseApplication would take every
 * run for a side process and skip its main-process start-up. This runner tells ProcessUtil the name that
 * Android would give before Robolectric creates the Application, and puts SoLoader in its test mode.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> processUtil = sandbox.bootstrappedClass(com.facebook.stetho.common.ProcessUtil.class);
        set(processUtil, "sProcessName", "com.calravo.chuchutui");
        set(processUtil, "sProcessNameRead", true);
        // No native libraries on the JVM: Fresco's SoLoader is told so, as its tests do.
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
