/*
 * Holds one text field, content, with a getter and setter, as the target object when a page's
 * command is parsed.
 */
package com.calravo.chuchutui.account.model;

/**
 * A text command from a page (JsBridge.shareToWeixinOnlyText), parsed only.
 */
public class CommandJavaScriptData {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
