/*
 * Lists the device's images from MediaStore and groups them into an all-images album plus one
 * album per folder, showing one album at a time in a grid. Loading fills directories once in
 * onCreate. showDirectory copies one album into shown, and the adapter draws shown while keeping
 * the selected list, which survives album switches. Taps add or remove photos up to maxCount, and
 * the done button returns selected as the result.
 */
package com.priletor.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletor.photopicker.entity.Photo;
import com.priletor.photopicker.entity.PhotoDirectory;
import com.priletor.photopicker.view.AllGalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picker screen: the device's images (MediaStore), newest first, in a grid; the album list
 * switches the grid to one folder. "Done" returns the chosen photos as {@link PhotoPicker#KEY_SELECTED_PHOTOS}.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Upper limit on selected.size(); taps past it are ignored.
     */
    private int maxCount;
    private final List<PhotoDirectory> directories = new ArrayList<>();
    /**
     * Photos of the album now displayed; the adapter reads only this list.
     */
    private final List<Photo> shown = new ArrayList<>();
    /**
     * Chosen photos in tap order, held in an ArrayList so it can go straight into the result
     * Intent as a Serializable extra.
     */
    private final ArrayList<Photo> selected = new ArrayList<>();
    private PhotoAdapter adapter;
    private AllGalleryView galleryView;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);
        // A launch without extras gets an empty Bundle, so every option takes its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        maxCount = extras.getInt(PhotoPicker.EXTRA_MAX_COUNT, 9);

        RecyclerView photosView = (RecyclerView) findViewById(R.id.rv_picker_photos);
        photosView.setLayoutManager(new GridLayoutManager(this, extras.getInt(PhotoPicker.EXTRA_GRID_COLUMN, 4)));
        adapter = new PhotoAdapter();
        photosView.setAdapter(adapter);
        galleryView = (AllGalleryView) findViewById(R.id.picker_gallery);
        doneView = (TextView) findViewById(R.id.tv_picker_done);

        // Directories must be loaded before showDirectory(0), which reads index 0, the all-images
        // album.
        loadPhotos(extras.getBoolean(PhotoPicker.EXTRA_SHOW_GIF, true));
        showDirectory(0);

        findViewById(R.id.tv_picker_dir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album button toggles the list, so a second tap hides it without changing the
                // album.
                if (galleryView.getVisibility() == View.VISIBLE) {
                    galleryView.setVisibility(View.GONE);
                    return;
                }
                galleryView.setDirectories(PhotoPickerActivity.this, directories);
                // The item listener is set again each time the list opens, and the tapped position
                // is used directly as an index into directories.
                galleryView.getAllGalleryAdapter().setItemClickListener(new AllGalleryView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showDirectory(position);
                        galleryView.setVisibility(View.GONE);
                    }
                });
                galleryView.setVisibility(View.VISIBLE);
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The button is enabled only while at least one photo is selected, so the returned
                // list is never empty.
                data.putExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Shows the count for an empty selection and disables the button before any tap.
        updateDone();
    }

    /**
     * Reads the images of the device, newest first: one "all" album, then one album per folder.
     */
    private void loadPhotos(boolean showGif) {
        // The all-images album is added before the query, so index 0 exists even when the query
        // returns no cursor.
        PhotoDirectory all = new PhotoDirectory("ALL", getString(R.string.__picker_all_image));
        directories.add(all);
        Map<String, PhotoDirectory> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        // Without GIFs, the query keeps only rows whose MIME type differs from image/gif.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows without a file path are skipped and appear in no album.
                if (path == null) {
                    continue;
                }
                Photo photo = new Photo(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                        Uri.fromFile(new File(path)).toString());
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                PhotoDirectory directory = buckets.get(bucketId);
                if (directory == null) {
                    directory = new PhotoDirectory(bucketId,
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                    buckets.put(bucketId, directory);
                }
                directory.addPhoto(photo);
                // The same Photo object goes into its folder album and into the all-images album.
                all.addPhoto(photo);
            }
        } finally {
            cursor.close();
        }
        // LinkedHashMap keeps the folders in first-seen order, after the all-images album.
        directories.addAll(buckets.values());
    }

    private void showDirectory(int position) {
        shown.clear();
        // This copies the album's list, so later changes to shown leave the album untouched; the
        // selection is not cleared.
        shown.addAll(directories.get(position).getPhotos());
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneView.setText(getString(R.string.__picker_done_with_count, selected.size(), maxCount));
        doneView.setEnabled(!selected.isEmpty());
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.__picker_item_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            final Photo photo = shown.get(position);
            holder.imageView.setImageURI(Uri.parse(photo.getPath()));
            // The checkbox is set from selected on every bind, because recycled holders still
            // carry the previous photo's state.
            holder.checkBox.setChecked(indexOf(photo) >= 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = indexOf(photo);
                    if (index >= 0) {
                        selected.remove(index);
                    } else if (selected.size() < maxCount) {
                        selected.add(photo);
                    }
                    // The check mark is reset from the actual state, so a refused tap leaves it
                    // cleared.
                    holder.checkBox.setChecked(indexOf(photo) >= 0);
                    updateDone();
                }
            });
        }

        private int indexOf(Photo photo) {
            for (int i = 0; i < selected.size(); i++) {
                // Photos are matched by MediaStore id, so a photo picked in one album shows as
                // checked in any other album that holds it.
                if (selected.get(i).getId() == photo.getId()) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            CheckBox checkBox;

            PhotoHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.iv_picker_photo);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_picker_selected);
            }
        }
    }
}
