/*
 * Formats a byte count for display, using 1024 as the step between units.
 */
package com.priletor.imgroupchat.utils;

import java.util.Locale;

/**
 * File helpers of the group chat.
 */
public class FileUtil {

    /** Size in B, KB or MB with one decimal, e.g. 1536 -> "1.5KB". */
    public static String formatFileSize(long size) {
        // Anything below 1024, negatives included, prints as whole bytes; for example, 512 gives
        // "512B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        // For example, 1048576 gives "1.0MB".
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }
}
