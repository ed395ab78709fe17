/*
 * Gson maps this class to and from the message JSON, so each field name is also a JSON key.
 * Renaming a field changes the stored and sent format.
 */
package com.calravo.imlib.core.message;

/**
 * JSON body of a chat message as stored in the content column and sent in the chat packet.
 */
public class JSONContent {
    /**
     * Compared with Type values such as IMAGE, SYS_CMD and MSG_TYPING to decide how the chat
     * packet is built.
     */
    private int type;
    private String content;
    private String extra;
    private String localUrl;
    /**
     * Set to the uploaded url, together with remoteUrl, after an image upload succeeds.
     */
    private String thumUrl;
    /**
     * Preferred over localUrl as the image url; localUrl is used only while this is empty.
     */
    private String remoteUrl;
    /**
     * When not empty, replaces the ImManager session id in outgoing chat packets.
     */
    private String sessionId;
    private int sys_command_type;
    private String info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSys_command_type() {
        return sys_command_type;
    }

    public void setSys_command_type(int sys_command_type) {
        this.sys_command_type = sys_command_type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
