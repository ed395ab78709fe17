/*
 * Collects picker options in a Bundle through a fluent builder, then starts PhotoPickerActivity
 * for a result with those options as intent extras. Only the options actually set go into the
 * Bundle, so the activity's own defaults apply to the rest: 9 photos, 4 columns and GIFs shown.
 * The result arrives in the caller's onActivityResult.
 */
package com.priletor.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the photo picker screen; the chosen photos come back to onActivityResult with request code
 * {@link #REQUEST_CODE} as the ArrayList&lt;Photo&gt; extra {@link #KEY_SELECTED_PHOTOS}.
 */
public class PhotoPicker {

    /**
     * Callers compare this with the requestCode in onActivityResult to recognise the picker's
     * result.
     */
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * The EXTRA_ names are Bundle keys shared with PhotoPickerActivity, which reads them with
     * getInt and getBoolean. Changing one here without changing the other makes that option fall
     * back to its default.
     */
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_FROM_ALBUM = "FROM_ALBUM";
    public static final String EXTRA_FROM_CAMERA = "FROM_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_GRID_COLUMN = "COLUMN";
    public static final String EXTRA_COMPRESS = "COMPRESS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        /**
         * Each setter overwrites its own key, so calling a setter twice keeps the last value.
         */
        private final Bundle options = new Bundle();

        public PhotoPickerBuilder setMaxCount(int maxCount) {
            options.putInt(EXTRA_MAX_COUNT, maxCount);
            return this;
        }

        public PhotoPickerBuilder setFromAlbum(boolean fromAlbum) {
            options.putBoolean(EXTRA_FROM_ALBUM, fromAlbum);
            return this;
        }

        public PhotoPickerBuilder setFromCamera(boolean fromCamera) {
            options.putBoolean(EXTRA_FROM_CAMERA, fromCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            options.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            options.putInt(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        public PhotoPickerBuilder setCompress(boolean compress) {
            options.putBoolean(EXTRA_COMPRESS, compress);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtras(options);
            // The result is delivered to the given activity's onActivityResult.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
