package com.calravo.chuchutui.splash;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.main.MainActivity;
import com.priletor.core.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the app (AppApplication and its Dagger graph) starts the launcher SplashActivity, which one
 * second after its config is in picks the next screen from the saved login.
 */
@RunWith(HostRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensLoginInviteCodeOrMainFromTheSavedLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // logged out, the login interceptor turns the route into the older login screen
        assertEquals(LoginActivity.class.getName(), nextScreen("", ""));
        assertEquals(InviteCodeActivity.class.getName(), nextScreen("token-1", "0"));
        assertEquals(MainActivity.class.getName(), nextScreen("token-1", "42"));
    }

    private String nextScreen(String token, String partId) throws InterruptedException {
        PreferenceStore prefs = AppManager.getInstance().getSharedPreferences();
        prefs.putString("token", token);
        prefs.putString("p_id", partId);
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = HostRunner.nextStarted(app);
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }
}
