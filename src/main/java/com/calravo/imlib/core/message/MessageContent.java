/*
 * The base for every chat message type. It holds ids, sender and target, time, send and receive
 * status, direction, read status and the raw content string, and it defines the Parcelable layout
 * shared by all subclasses. Subclasses supply type, plus createContent to turn their fields into
 * the content string and parseContent to fill their fields from it. Unparceling reads the base
 * fields and then calls both of those hooks.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.calravo.imlib.core.parcel.ParcelHelper;

public abstract class MessageContent implements Parcelable {

    private long id;
    private UserInfo userInfo;
    private String targetId;
    private String senderId;
    private long time;
    private Status receiveStatus;
    private Status sendStatus;
    private String content;
    private Direction direction;
    /**
     * Not part of the parcel, so it is null on any instance rebuilt from a Parcel.
     */
    private ReadStatus readStatus;

    public MessageContent() {

    }

    /**
     * Reads in the same order that writeToParcel writes: id, user info, sender, target, time,
     * receive status, send status, content, direction.
     */
    protected MessageContent(Parcel in) {

        id = ParcelHelper.readLong(in);
        setUserInfo(ParcelHelper.readObject(in, UserInfo.class));
        senderId = ParcelHelper.readString(in);
        targetId = ParcelHelper.readString(in);
        time = ParcelHelper.readLong(in);
        int rcStatus = ParcelHelper.readInt(in);
        receiveStatus = Status.setValue(rcStatus);

        int hsStatus = ParcelHelper.readInt(in);
        sendStatus = Status.setValue(hsStatus);

        content = ParcelHelper.readString(in);

        boolean dir = ParcelHelper.readBoolean(in);
        direction = Direction.setValue(dir);
        // Both hooks run inside this constructor, before any subclass constructor finishes.
        // Overrides therefore see subclass fields at their defaults, and subclass fields that are
        // read from the parcel afterwards are not set yet.
        createContent();
        parseContent();
    }

    @Override
    public void writeToParcel(Parcel dest, int fights) {
        ParcelHelper.writeLong(dest, id);
        ParcelHelper.writeObject(dest, userInfo);
        ParcelHelper.writeString(dest, getSenderId());
        ParcelHelper.writeString(dest, getTargetId());
        ParcelHelper.writeLong(dest, getTime());
        ParcelHelper.writeInt(dest, getReceiveStatus().getValue());
        ParcelHelper.writeInt(dest, getSendStatus().getValue());
        ParcelHelper.writeString(dest, getContent());
        ParcelHelper.writeBoolean(dest, getDirection().getValue());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Declares which Type this subclass is; isLegalMessage compares against it.
     */
    public abstract Type type();

    public abstract String createContent();

    public abstract JSONContent parseContent();

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Status getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(Status receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public Status getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Status sendStatus) {
        this.sendStatus = sendStatus;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public ReadStatus getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(ReadStatus readStatus) {
        this.readStatus = readStatus;
    }
    /**
     * 是否是合法的消息类型
     */
    public boolean isLegalMessage(){
        // Five control types are legal whatever the target. Any other type is legal only when
        // targetId contains '#': for example, "42#7" passes and "42" does not. For those other
        // types targetId must be non-null.
        if(type() == Type.SYS_CMD
                || type() == Type.CONVERSATION_START
                ||type() == Type.CONVERSATION_END
                ||type() == Type.MARK_CUSTOMER
                ||type() == Type.RECEIVE_ROBOT_MENU){
            return true;
        }
        return this.getTargetId().contains("#");
    }

    @Override
    public String toString() {
        return "MessageContent{" +
                "id=" + id +
                ", userInfo=" + userInfo +
                ", targetId='" + targetId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", time=" + time +
                ", receiveStatus=" + receiveStatus +
                ", sendStatus=" + sendStatus +
                ", content='" + content + '\'' +
                ", direction=" + direction +
                ", readStatus=" + readStatus +
                '}';
    }
}
