/*
 * Read state with code 1 for READ and 0 for UNREAD. setValue maps any other code, such as 5, to
 * UNREAD.
 */
package com.calravo.imlib.core.message;

public enum ReadStatus {
    READ(1),
    UNREAD(0);

    public int getValue() {
        return value;
    }

    private int value;


    ReadStatus(int value) {
        this.value = value;
    }

    public static ReadStatus setValue(int value) {
        ReadStatus readStatuses[] = ReadStatus.values();
        for (ReadStatus readStatus : readStatuses) {
            if (readStatus.getValue() == value) {
                return readStatus;
            }
        }
        return UNREAD;
    }
}
