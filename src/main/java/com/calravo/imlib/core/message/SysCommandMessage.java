/*
 * System command message that holds a command kind and an info string. parseContent reads both
 * from the JSON in getContent(), mapping the stored int through SysCommandType.setValue.
 * createContent writes the type, the command int and info back. The Parcel constructor and
 * writeToParcel move the fields in one order: base fields, then the command int, then info.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;

import com.priletor.core.json.JsonUtils;
import com.calravo.imlib.core.callback.SysCommandType;
import com.calravo.imlib.core.parcel.ParcelHelper;

/**
 * 系统消息
 */
public class SysCommandMessage extends MessageContent {
    /**
     * 系统消息分类
     */
    private SysCommandType sysCommandType;

    /**
     * @return the sysCommandType
     */
    public SysCommandType getSysCommandType() {
        return sysCommandType;
    }

    /**
     * @param sysCommandType the sysCommandType to set
     */
    public void setSysCommandType(SysCommandType sysCommandType) {
        this.sysCommandType = sysCommandType;
    }

    /**
     * 通知的内容
     */
    private String info;

    /**
     * @return the info
     */
    public String getInfo() {
        return info;
    }

    /**
     * @param info the info to set
     */
    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public Type type() {
        return Type.SYS_CMD;
    }

    @Override
    public JSONContent parseContent() {
        // When fromJson returns null, both fields are left unchanged and null is returned.
        JSONContent jsonContent = JsonUtils.fromJson(getContent(), JSONContent.class);
        if (jsonContent != null) {
            SysCommandType cmdType = SysCommandType.setValue(jsonContent.getSys_command_type());
            setSysCommandType(cmdType);
            setInfo(jsonContent.getInfo());
        }
        return jsonContent;
    }

    @Override
    public String createContent() {
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());
        // sysCommandType must be set before this call, since its int value is read directly.
        jsonContent.setSys_command_type(sysCommandType.getValue());
        jsonContent.setInfo(info);
        return JsonUtils.toJson(jsonContent);
    }

    public SysCommandMessage() {
    }

    protected SysCommandMessage(Parcel in) {
        super(in);
        // Reads must follow writeToParcel's order, command int then info, after the fields the
        // superclass constructor consumes.
        sysCommandType = SysCommandType.setValue(ParcelHelper.readInt(in));
        info = ParcelHelper.readString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelHelper.write(dest, sysCommandType.getValue());
        ParcelHelper.write(dest, info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SysCommandMessage{" +
                "sysCommandType=" + sysCommandType +
                ", info='" + info + '\'' +
                '}';
    }

    /**
     * Lets Android rebuild the message from a Parcel through the protected constructor.
     */
    public static final Creator<SysCommandMessage> CREATOR = new Creator<SysCommandMessage>() {
        public SysCommandMessage createFromParcel(Parcel source) {
            return new SysCommandMessage(source);
        }

        public SysCommandMessage[] newArray(int size) {
            return new SysCommandMessage[size];
        }
    };
}
