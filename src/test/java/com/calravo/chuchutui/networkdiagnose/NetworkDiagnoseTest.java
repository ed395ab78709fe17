/*
 * Launches NetworkDiagnoseActivity with and without a host list and reads its views. Given hosts
 * are joined with commas into the diagnose_host field. Pressing start runs the diagnosis; the test
 * polls the result text for the end marker, then checks the per-host DNS and TCP 443 lines, the
 * share chooser and clearing the log. Without hosts, the field is filled with a default list of
 * nine.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calravo.chuchutui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.nextStarted;
import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network diagnosis runs over the host list it is given and shows, per host, the DNS answer and
 * the TCP connections; the log can be cleared and shared.
 */
@RunWith(HostRunner.class)
public class NetworkDiagnoseTest {

    @Test
    public void runsOverTheGivenHostsAndShowsTheResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDiagnoseActivity.class);
        // The hosts travel as an ArrayList under the activity's hostsExtraKey.
        intent.putExtra(NetworkDiagnoseActivity.hostsExtraKey, new ArrayList<>(Arrays.asList("127.0.0.1", "localhost")));
        final NetworkDiagnoseActivity screen = Robolectric.buildActivity(NetworkDiagnoseActivity.class, intent).setup().get();
        assertEquals("网络诊断", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("127.0.0.1,localhost", ((EditText) screen.findViewById(R.id.diagnose_host)).getText().toString());

        final TextView result = screen.findViewById(R.id.diagnose_result);
        screen.findViewById(R.id.start).performClick();
        // The diagnosis finishes asynchronously, so the result text is polled until the end marker
        // appears; waitUntil comes from WeChatLoginTest.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.getText().toString().contains("诊断结束");
            }
        });
        String log = result.getText().toString();
        // Each host's section starts with its bracketed name followed by an indented DNS line. The
        // log is passed as the assertion message so a failure shows it.
        assertTrue(log, log.contains("[127.0.0.1]\n  DNS"));
        assertTrue(log, log.contains("TCP 443"));
        assertTrue(log, log.contains("[localhost]\n  DNS"));

        screen.findViewById(R.id.share).performClick();
        // Share starts a chooser rather than a direct send.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(screen).getAction());
        // ButterKnife takes the next click once the main looper has run
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.clear_log).performClick();
        assertEquals("", result.getText().toString());
    }

    @Test
    public void withoutHostsTheDefaultListIsOffered() {
        NetworkDiagnoseActivity screen = Robolectric.buildActivity(NetworkDiagnoseActivity.class).setup().get();
        String hosts = ((EditText) screen.findViewById(R.id.diagnose_host)).getText().toString();
        // Nine comma-separated entries means a default list fills the field when the intent
        // carries no hosts.
        assertEquals(9, hosts.split(",").length);
    }
}
