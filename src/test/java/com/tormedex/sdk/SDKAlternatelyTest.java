/*
 * Checks how SDKAlternately routes SDK jumps from a host activity. Without a read preference, a
 * jump goes to GuideActivity and carries the requested skip type. A reader jump with null params
 * starts nothing. Once the params carry SDK_SKIP_READPREF, the second-class jump opens
 * CommonTwoLevelActivity and the preference can be read back. All calls share the SDKAlternately
 * singleton and the host's queue of started intents, so their order matters.
 */
package com.tormedex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.tormedex.activity.CommonTwoLevelActivity;
import com.tormedex.activity.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SDKAlternatelyTest {

    @Before
    public void setUp() {
        AppServer.start();
    }

    @Test
    public void jumpsGoThroughTheGuideUntilAReadPreferenceIsSet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put(SDKConstant.SDK_SKIP_SECOND_CLASS_ID, "c2");
        params.put(SDKConstant.SDK_SKIP_SECOND_CLASS_TITLE, "Romance");

        // no read preference yet: the guide opens with the jump to continue
        SDKAlternately.getInstance().skipToPurposePage(host, SDKConstant.SDK_PAGE_SKIPTYPE_SECOND_CLASS, params);
        // getNextStartedActivity takes the intent off the queue, so each later check sees only
        // intents started after it.
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing skipType extra fails this check.
        assertEquals(SDKConstant.SDK_PAGE_SKIPTYPE_SECOND_CLASS, guide.getIntExtra("skipType", 0));

        // a reader jump without a book id is refused
        SDKAlternately.getInstance().skipToPurposePage(host, SDKConstant.SDK_PAGE_SKIPTYPE_READER, null);
        // null means the reader jump started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        // with the preference given, the second-class jump opens the channel page
        params.put(SDKConstant.SDK_SKIP_READPREF, "2");
        SDKAlternately.getInstance().skipToPurposePage(host, SDKConstant.SDK_PAGE_SKIPTYPE_SECOND_CLASS, params);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonTwoLevelActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c2", page.getStringExtra("id"));
        assertEquals("Romance", page.getStringExtra("title"));
        // The preference passed as the string "2" is read back as the int 2.
        assertEquals(2, SDKAlternately.getInstance().getPersonReadPref(host));
    }
}
