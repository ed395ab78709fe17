// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message: elements, sender, time, the local custom string; held in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong(1);

    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId = "msg_" + SEQ.getAndIncrement();
    String sender;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMConversation conversation;
    private String customStr;

    /**
     * Always returns 0 and accepts any element, null included; the Tencent IM SDK returns a
     * nonzero code when adding fails.
     */
    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(StandInStore.get().loginUser());
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }
}
