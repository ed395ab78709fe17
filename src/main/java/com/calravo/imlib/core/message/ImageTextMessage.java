/*
 * A content type with no behaviour of its own: type, createContent and parseContent all return
 * null, and the parcel constructor restores only the base MessageContent fields.
 */
package com.calravo.imlib.core.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageTextMessage extends MessageContent {

    @Override
    public String createContent() {
        return null;
    }

    @Override
    public Type type() {
        return null;
    }

    @Override
    public JSONContent parseContent() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the public parcel constructor, which reads nothing beyond the
     * base fields.
     */
    public static final Parcelable.Creator<ImageTextMessage> CREATOR = new Parcelable.Creator<ImageTextMessage>() {
        @Override
        public ImageTextMessage createFromParcel(Parcel parcel) {
            return new ImageTextMessage(parcel);
        }

        @Override
        public ImageTextMessage[] newArray(int size) {
            return new ImageTextMessage[size];
        }
    };

    public ImageTextMessage() {

    }

    public ImageTextMessage(Parcel in) {
        super(in);
    }

}
