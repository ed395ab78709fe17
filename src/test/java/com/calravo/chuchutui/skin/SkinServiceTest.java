/*
 * Runs SkinService against a zip served by AppServer and counts successful SkinEvents on EventBus.
 * start wraps the md5 and download URL in a SettingsData whose skin window runs from one minute
 * before now to one minute after, starts the service, and polls until the service stops itself. A
 * matching md5, even in upper case, unpacks skin/tab_home.png under the app directory and posts
 * one event. A wrong md5 posts none, and the earlier icon is gone afterwards.
 */
package com.calravo.chuchutui.skin;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.skin.SkinEvent;
import com.calravo.core.utils.file.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.AppServer;
import standin.server.FileEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkinServiceTest {

    public static class Events {
        /**
         * Counts only events whose isSkinFileSucces is true; the instance receives nothing until
         * it is registered on EventBus.
         */
        int skins;

        @Subscribe
        public void onSkin(SkinEvent event) {
            if (event.isSkinFileSucces()) {
                skins++;
            }
        }
    }

    /**
     * A zip with one entry; the entry path skin/tab_home.png decides where the file lands after
     * unzipping.
     */
    private static byte[] skinZip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("skin/tab_home.png"));
        zip.write(new byte[]{1, 2, 3});
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    private ServiceController<SkinService> start(String md5, String url) throws Exception {
        SettingsData data = new SettingsData();
        SettingsData.TabInfo tabInfo = new SettingsData.TabInfo();
        // Skin is an inner class, so it is created through a TabInfo instance.
        SettingsData.TabInfo.Skin skin = tabInfo.new Skin();
        // Times are in seconds: begin is 60 s ago and end is 60 s ahead, so now lies inside the
        // window.
        long now = System.currentTimeMillis() / 1000;
        skin.setMd5(md5);
        skin.setDownload(url);
        skin.setBegin_time(now - 60);
        skin.setEnd_time(now + 60);
        tabInfo.setSkin(skin);
        data.setTab_info(tabInfo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinService.class).putExtra("skin_data", data);
        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<SkinService> controller = Robolectric.buildService(SkinService.class, intent).create().startCommand(0, 1);
        // Waits up to about 3 s (150 × 20 ms), idling the main looper each round so posted steps
        // run, and leaves the loop as soon as the service has stopped itself.
        for (int i = 0; i < 150 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    @Test
    public void downloadedSkinIsCheckedUnzippedAndAnnouncedAndABadMd5IsDropped() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        byte[] zip = skinZip();
        // The digest becomes 32 zero-padded lower-case hex digits; %032x keeps the leading zeros
        // that a plain BigInteger hex string would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        String url = FileEndpoints.put("skin.zip", "application/zip", zip);
        Events events = new Events();
        EventBus.getDefault().register(events);
        File icon = new File(FileUtils.getAppDirPath(app) + "skin" + File.separator + "tab_home.png");

        // The md5 is passed in upper case, and the skin is still accepted and announced.
        assertTrue(shadowOf(start(md5.toUpperCase(), url).get()).isStoppedBySelf());
        assertEquals(1, events.skins);
        assertTrue(icon.exists());

        // a new skin whose package does not match its md5 is not installed, and the old skin is gone
        assertTrue(shadowOf(start("0123456789abcdef0123456789abcdef", url).get()).isStoppedBySelf());
        // The count stays at 1: the mismatched package produces no success event.
        assertEquals(1, events.skins);
        assertFalse(icon.exists());
        EventBus.getDefault().unregister(events);
    }
}
