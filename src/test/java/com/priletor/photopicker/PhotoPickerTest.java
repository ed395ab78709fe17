/*
 * Checks the photo picker's round trip under Robolectric. FakeMedia is registered under
 * MediaStore's authority, so the picker's media queries get three fixed rows. The builder starts
 * the picker for a result from a host activity. The test builds PhotoPickerActivity from that
 * recorded intent and lays out the grid so its rows exist as child views. It then taps the rows,
 * confirms, and reads back the result the picker set.
 */
package com.priletor.photopicker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.priletor.photopicker.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picker started as UploadImageActivity starts it lists the device's images (newest first) and returns
 * the ones tapped, no more than the maximum, as "SELECTED_PHOTOS" under request code 233.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerTest {

    /** The device's media store holding three images (two in Camera, one in Download). */
    public static class FakeMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, selection, arguments and sort order are all ignored, and every query returns
         * the same rows, already ordered by id 3, 2, 1. MatrixCursor takes the caller's
         * projection, and addRow throws when a row's length differs from the column count. So the
         * picker has to ask for exactly five columns, in this order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            Object[][] rows = {{3L, "/sdcard/DCIM/Camera/c.jpg", "1", "Camera", "image/jpeg"},
                    {2L, "/sdcard/Download/b.png", "2", "Download", "image/png"},
                    {1L, "/sdcard/DCIM/Camera/a.jpg", "1", "Camera", "image/jpeg"}};
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void returnsThePhotosTapped() {
        // The provider must be registered before the picker opens and queries it.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The maximum of 2 set here is the limit the third tap runs into. start opens the picker
        // for a result with request code 233.
        PhotoPicker.builder().setMaxCount(2).setFromAlbum(true).setShowGif(false).setGridColumnCount(4).start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_picker_photos);
        // A raw 1000 used as a MeasureSpec has zero mode bits, which is UNSPECIFIED with size
        // 1000. Without measure and layout the grid has no child views and getChildAt returns
        // null.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        // All three rows are listed; none is a GIF, so setShowGif(false) filters nothing here.
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) { // the third tap is over the maximum of 2
            grid.getChildAt(i).performClick();
        }
        picker.findViewById(R.id.tv_picker_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<Photo> photos = (ArrayList<Photo>) shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_PHOTOS");
        assertEquals(2, photos.size());
        assertEquals("file:///sdcard/DCIM/Camera/c.jpg", photos.get(0).getPath());
        // The second pick is the PNG row, still typed as an image.
        assertEquals(Photo.MIMETYPE.IMAGE, photos.get(1).getType());
    }
}
