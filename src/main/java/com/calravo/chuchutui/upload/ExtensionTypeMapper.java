/*
 * Classifies a file by the lowercase text after the last dot in its name.
 */
package com.calravo.chuchutui.upload;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * File type by extension: 1 image, 2 video, 0 anything else.
 */
public class ExtensionTypeMapper {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "webm");

    public static int getFileType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts and case is folded: "clip.final.MP4" gives mp4, type 2;
        // "README" has no dot and gives 0.
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        if (IMAGES.contains(extension)) {
            return 1;
        }
        if (VIDEOS.contains(extension)) {
            return 2;
        }
        return 0;
    }
}
