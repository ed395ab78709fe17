/*
 * Builds packet ids from the clock and turns stored message content into the short text shown as a
 * preview.
 */
package com.calravo.imlib.core.util;

import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Type;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Packet ids and the one-line summary of a message content shown in the conversation list.
 */
public class JsonUtils {

    private static final AtomicLong LAST_ID = new AtomicLong();

    /**
     * A unique, increasing id based on the current time in microseconds.
     */
    public static long generateId() {
        while (true) {
            long last = LAST_ID.get();
            // Ids are milliseconds times 1000, bumped by one when the clock has not moved. At 5 ms
            // the first call gets 5000 and a second call in the same millisecond gets 5001. The
            // compare-and-set retries whenever another thread took the value first.
            long next = Math.max(System.currentTimeMillis() * 1000, last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public static CharSequence parse(String content) {
        JSONContent jsonContent;
        try {
            jsonContent = new Gson().fromJson(content, JSONContent.class);
        } catch (Exception e) {
            jsonContent = null;
        }
        // Content that is not JSON, or that parses to null, is shown as it is; null content shows
        // as empty text.
        if (jsonContent == null) {
            return content == null ? "" : content;
        }
        // Media and card types show a fixed bracketed label; every other type shows the JSON's
        // content field, or empty text when it has none.
        switch (Type.setValue(jsonContent.getType())) {
            case IMAGE:
                return "[图片]";
            case FILE:
                return "[文件]";
            case VOICE:
                return "[语音]";
            case PRODUCT:
                return "[商品]";
            case ORDER:
                return "[订单]";
            default:
                return jsonContent.getContent() == null ? "" : jsonContent.getContent();
        }
    }
}
