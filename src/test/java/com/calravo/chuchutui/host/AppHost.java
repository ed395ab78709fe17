/*
 * Runs the app as a command-line host. start prepares the local server, saved preferences and
 * permissions. firstIntent then picks the first screen, and show opens one activity after another:
 * each call returns the intent its screen started, which becomes the next screen to open. The walk
 * stops when a screen starts nothing or eight screens have been shown. Every screen gets settle's
 * looper time before its visible texts are printed. Options are read from -D system properties,
 * and bundle parses them as comma-separated key=value pairs.
 */
package com.calravo.chuchutui.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric is this app's host. It creates the Application named in the manifest,
 * starts the launcher activity (or -Dopen=ACTIVITY_CLASS|/router/path with -Dextras=key=value,...), runs the main
 * looper until the screen settles and follows each activity that the running one starts, printing every screen
 * that comes up and the texts on it. -Dprefs=key=value,... saves values in the app's preferences first;
 * the manifest's permissions are granted unless -Dgrant=false.
 */
@RunWith(HostRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("[host] application: " + RuntimeEnvironment.getApplication().getClass().getName());
        standin.server.AppServer.start(); // the app's server on this machine; sets app.server.url
        savePrefs(System.getProperty("prefs", ""));
        // Any value except the exact string "false", including an absent property, grants. Flag
        // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions with the
        // manifest's permissions.
        if (!"false".equals(System.getProperty("grant"))) { // runtime permissions granted at install (adb install -g)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 4096).requestedPermissions);
        }
        Intent intent = firstIntent(System.getProperty("open", ""), System.getProperty("extras", ""));
        // The cap of eight ends the walk even when screens keep starting one another; a null
        // intent ends it sooner.
        for (int i = 0; intent != null && i < 8; i++) {
            intent = show(intent);
        }
    }

    /** Opens one screen and returns the intent of the next activity it started, or null. */
    static Intent show(Intent intent) throws Exception {
        // The activity class is loaded by name so any screen the app starts can be built; a
        // component that is not an Activity fails asSubclass with a ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        settle();
        System.out.println("[host] screen: " + cls.getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("[host]   text: " + text);
        }
        // Looks at the activity's record of started intents first and falls back to the
        // application's when the activity has none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // An intent without a component, such as an implicit view or share request, cannot be
        // built here, so it ends the walk like null.
        return next == null || next.getComponent() == null ? null : next;
    }

    /** Runs the main looper for a few seconds of app time, giving background work (ARouter's interceptors) real time too. */
    static void settle() throws InterruptedException {
        // Six rounds of 500 ms give three seconds of looper time; the 100 ms sleeps between rounds
        // give other threads real time to post their results.
        for (int i = 0; i < 6; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    static Intent firstIntent(String open, String extras) throws Exception {
        Intent intent;
        // An empty open means the launcher activity; when several activities match, the first one
        // the package manager returns is used.
        if (open.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("[host] no launcher activity in the manifest");
                return null;
            }
            intent = main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else if (open.startsWith("/")) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build(open).with(bundle(extras))
                    .navigation(RuntimeEnvironment.getApplication());
            settle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                System.out.println("[host] no screen for " + open);
            }
        } else {
            // Any other value is taken as an activity class name in the app's package, with each
            // extra passed as a string.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), open).putExtras(bundle(extras));
        }
        return intent;
    }

    /** -Dprefs=token=abc,p_id=0 : values saved in the app's preferences before the first screen (a saved login). */
    static void savePrefs(String prefs) {
        // "<package>_preferences" in mode 0 (MODE_PRIVATE) is the file that default shared
        // preferences use. commit writes synchronously, so the values are in place before the
        // first screen opens.
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).edit();
        for (String key : bundle(prefs).keySet()) {
            // Every value is stored as a string, whatever it looks like. bundle(prefs) is parsed
            // again for each key.
            editor.putString(key, bundle(prefs).getString(key));
        }
        editor.commit();
    }

    static Bundle bundle(String extras) {
        Bundle bundle = new Bundle();
        // For "a=1,b,=c,d=e=f": "b" has no '=' and is skipped, "=c" has an empty key and is
        // skipped (eq is 0), and "d=e=f" gives key d the value "e=f" because only the first '='
        // splits. An empty string gives an empty bundle.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return bundle;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only TextViews that are shown and not empty are collected, which includes subclasses
        // such as buttons and edit fields. The walk is depth-first, so a view's text comes before
        // its children's, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
