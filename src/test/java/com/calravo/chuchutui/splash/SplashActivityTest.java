/*
 * Boots the app under HostRunner and builds SplashActivity with different saved logins. nextScreen
 * stores token and p_id, checks that nothing has started after 900 ms of looper time, then after
 * 100 ms more takes the started intent and checks that the splash is finishing. An empty login
 * leads to LoginActivity, p_id 0 to InviteCodeActivity, and p_id 42 to MainActivity with NEW_TASK
 * and CLEAR_TASK. The second test grants through the permission tip and the RxPermissions fragment
 * and checks that InviteCodeActivity starts exactly once.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.main.MainActivity;
import com.priletor.core.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app (AppApplication and its Dagger graph) starts the launcher SplashActivity, which one
 * second after its config is in picks the next screen from the saved login.
 */
@RunWith(HostRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensLoginInviteCodeOrMainFromTheSavedLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        // Both permissions are granted before any splash is built; the other test grants nothing
        // up front and gets a permission tip instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // logged out, the login interceptor lets the WeChat login page through
        assertEquals(LoginActivity.class.getName(), nextScreen("", "").getComponent().getClassName());
        // A token with p_id 0 goes to the invite-code screen, and p_id 42 goes to the main screen.
        assertEquals(InviteCodeActivity.class.getName(), nextScreen("token-1", "0").getComponent().getClassName());
        Intent main = nextScreen("token-1", "42");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with the OR of both flags and comparing to it fails if either flag is missing
        // and ignores any other flags.
        int replaceTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(replaceTask, main.getFlags() & replaceTask);
    }

    @Test
    public void oneGrantOnThePermissionTipStartsTheNextScreenOnce() throws Exception {
        setLogin("token-1", "0");
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tip is the latest dialog; after its positive button and an idle, the splash has
        // requested permissions.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Three permissions are asked for together. The grant is recorded on the application
        // shadow and also passed to the fragment tagged RxPermissions as its result.
        assertEquals(3, asked.length);
        shadowOf(app).grantPermissions(asked);
        splash.getSupportFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Two seconds of looper time cover the one-second wait after the config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int inviteCodeScreens = 0;
        // Drains every started intent and counts those for InviteCodeActivity; intents without a
        // component are skipped. A count of 1 shows the next screen was not started twice.
        for (Intent started; (started = HostRunner.nextStarted(app)) != null; ) {
            inviteCodeScreens += started.getComponent() != null
                    && InviteCodeActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, inviteCodeScreens);
    }

    private static void setLogin(String token, String partId) {
        PreferenceStore prefs = AppManager.getInstance().getSharedPreferences();
        prefs.putString("token", token);
        prefs.putString("p_id", partId);
    }

    private Intent nextScreen(String token, String partId) throws InterruptedException {
        setLogin(token, partId);
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 900 ms nothing has started and the splash is still open; the next 100 ms reach the
        // one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = HostRunner.nextStarted(app);
        assertTrue(splash.isFinishing());
        return next;
    }
}
