/*
 * A FILE-type message content that adds no state of its own: it parcels only the base
 * MessageContent fields, builds an empty-string content and parses to null.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMessage extends MessageContent {
    
    public FileMessage() {

    }
    
    /**
     * readFromParcel runs after the base fields are read and is virtual, so a subclass override
     * reads its own fields here, in the order its writeToParcel wrote them.
     */
    protected FileMessage(Parcel in) {
        super(in);
        readFromParcel(in);
    }
    
    public void readFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileMessage> CREATOR = new Parcelable.Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel parcel) {
            return new FileMessage(parcel);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };

    @Override
    public String createContent() {
        return "";
    }

    @Override
    public Type type() {
        return Type.FILE;
    }

    @Override
    public JSONContent parseContent() {
        return null;
    }
}
