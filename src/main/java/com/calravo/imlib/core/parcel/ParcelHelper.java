/*
 * Static helpers that write values to an Android Parcel and read them back. Reads must follow the
 * same order and types as the writes, or every later value is misread. Strings and Parcelables get
 * a leading int flag, 1 when present and 0 when null, and the readers check that flag before
 * reading the value. Booleans travel as an int 1 or 0.
 */
package com.calravo.imlib.core.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads message fields to a Parcel; strings and objects carry a presence flag so null
 * survives the round trip.
 */
public class ParcelHelper {

    public static void writeString(Parcel dest, String value) {
        // The flag is written first: readString reads this int and skips the string when it is 0.
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            dest.writeString(value);
        }
    }

    public static String readString(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    /**
     * The write overloads choose the flagged string form, the flagged object form or a bare int
     * according to the argument type.
     */
    public static void write(Parcel dest, String value) {
        writeString(dest, value);
    }

    public static void write(Parcel dest, int value) {
        dest.writeInt(value);
    }

    public static void write(Parcel dest, Parcelable value) {
        writeObject(dest, value);
    }

    public static void writeInt(Parcel dest, int value) {
        dest.writeInt(value);
    }

    public static int readInt(Parcel in) {
        return in.readInt();
    }

    public static void writeLong(Parcel dest, long value) {
        dest.writeLong(value);
    }

    public static long readLong(Parcel in) {
        return in.readLong();
    }

    public static void writeFloat(Parcel dest, float value) {
        dest.writeFloat(value);
    }

    public static float readFloat(Parcel in) {
        return in.readFloat();
    }

    public static void writeBoolean(Parcel dest, boolean value) {
        // Stored as an int 1 or 0; readBoolean treats only 1 as true.
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() == 1;
    }

    public static void writeObject(Parcel dest, Parcelable value) {
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            dest.writeParcelable(value, 0);
        }
    }

    public static <T extends Parcelable> T readObject(Parcel in, Class<T> cls) {
        // The class's loader lets the Parcel find the concrete Parcelable class; the cast to T is
        // unchecked.
        return in.readInt() == 1 ? (T) in.readParcelable(cls.getClassLoader()) : null;
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Class<T> cls) {
        return readObject(in, cls);
    }
}
