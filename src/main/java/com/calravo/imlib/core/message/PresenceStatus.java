/*
 * Presence states with integer codes 0 to 3. setValue maps a code back to its constant and returns
 * OFFLINE for any other code; for example, setValue(7) gives OFFLINE.
 */
package com.calravo.imlib.core.message;

public enum PresenceStatus {
    OFFLINE(0),
    ONLINE(1),
    BUSY(2),
    LEAVE(3);

    private int value;

    PresenceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PresenceStatus setValue(int value) {
        PresenceStatus[] presenceStatuses = values();
        for (PresenceStatus presenceStatus : presenceStatuses) {
            if (presenceStatus.getValue() == value) {
                return presenceStatus;
            }
        }
        return OFFLINE;
    }
}
