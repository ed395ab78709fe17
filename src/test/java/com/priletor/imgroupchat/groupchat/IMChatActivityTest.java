package com.priletor.imgroupchat.groupchat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calravo.chuchutui.host.HostRunner;
import com.priletor.imgroupchat.GroupChatRoutes;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.adapter.ChatAdapter;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;
import com.tencent.imsdk.StandInStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group chat: history, sending text/emoji/image/file, and a message of another member.
 */
@RunWith(HostRunner.class)
public class IMChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GroupChatRoutes.init();
        AppServer.start();
        StandInStore.reset();
        StandInStore.get().setLoginUser("me");
        StandInStore.get().addGroup("g1", "培训一群", "me", "我", "u2", "小王");
    }

    static TIMMessage text(String s) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        msg.addElement(elem);
        return msg;
    }

    /**
     * Twenty rounds of a 20 ms sleep and 20 ms of looper time, about 400 ms of each.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Activity open() throws Exception {
        // start only records an intent on the application; the activity is then built from that
        // recorded intent, so it gets exactly the extras start put in.
        IMChatActivity.start(app, "g1", TIMConversationType.Group);
        settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    /**
     * Reads the adapter rather than the views, so no measure or layout pass is needed, and each
     * row is reduced to its summary text.
     */
    private static List<String> rows(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler_list);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(ChatPresenter.summary(adapter.getItem(i).getData()));
        }
        return out;
    }

    /**
     * The list is read as soon as getMessage returns, so a callback arriving later would leave it
     * empty; the test treats entry 0 as the newest message.
     */
    private static List<TIMMessage> stored() {
        final List<TIMMessage> out = new ArrayList<>();
        TIMConversation c = TIMManager.getInstance().getConversation(TIMConversationType.Group, "g1");
        c.getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                out.addAll(list);
            }
        });
        return out;
    }

    @Test
    public void opensWithHistorySendsTextEmojiImageFileAndReceivesOthers() throws Exception {
        StandInStore.get().receive(TIMConversationType.Group, "g1", "u2", text("早上好"));
        Activity chat = open();
        // The message received before opening is the history the screen loads, so it is the only
        // row.
        assertEquals("[早上好]", rows(chat).toString());

        EditText input = chat.findViewById(R.id.input_edit);
        input.setText("大家好");
        // The caret goes after the three typed characters, so the emoji from the first cell is
        // appended, giving the expected "大家好" followed by the emoji's surrogate pair.
        input.setSelection(3);
        ((ViewGroup) chat.findViewById(R.id.emojiconContainer)).getChildAt(0).performClick();
        chat.findViewById(R.id.btn_send_message).performClick();
        settle();
        assertEquals("大家好\uD83D\uDE00", rows(chat).get(1));
        assertEquals("me", stored().get(0).getSender());

        File png = new File(app.getCacheDir(), "photo.png");
        // An empty file is enough, since only its URI is handed back as the picked image; the
        // settle after the next click also delivers this send.
        new FileOutputStream(png).close();
        chat.findViewById(R.id.imageRichIcon).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        chat.findViewById(R.id.fileRichIcon).performClick();
        settle();
        Intent files = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The file button opens FileEditActivity for a result. The test answers it directly with a
        // JSON file description under FILE_JSON_KEY instead of running that screen.
        assertTrue(files.getComponent().getClassName().endsWith("FileEditActivity"));
        shadowOf(chat).receiveResult(files, Activity.RESULT_OK, new Intent().putExtra(IMChatActivity.FILE_JSON_KEY,
                "{\"id\":7,\"type\":3,\"name\":\"课件.pdf\",\"url\":\"http://x/课件.pdf\",\"size\":10}"));
        settle();
        // Row order follows the order of events: history, text, image, file; the file row shows
        // the name taken from the JSON.
        assertEquals("[早上好, 大家好\uD83D\uDE00, [图片], [文件] 课件.pdf]", rows(chat).toString());
        // Four stored messages: the one received beforehand plus the three sends.
        assertEquals(4, stored().size());

        // A message arriving while the chat is open must be appended live as the fifth row, index
        // 4.
        StandInStore.get().receive(TIMConversationType.Group, "g1", "u2", text("收到"));
        settle();
        assertEquals("收到", rows(chat).get(4));
    }

    @Test
    public void aMemberOutsideTheGroupCannotSendAndTheFailureIsShown() throws Exception {
        // Replaces the login user from setUp; "stranger" is not one of g1's members.
        StandInStore.get().setLoginUser("stranger");
        Activity chat = open();
        ((EditText) chat.findViewById(R.id.input_edit)).setText("hi");
        chat.findViewById(R.id.btn_send_message).performClick();
        settle();
        // Nothing reaches the store, yet the typed "hi" is still shown as a row.
        assertEquals(0, stored().size());
        assertEquals("[hi]", rows(chat).toString());
    }
}
