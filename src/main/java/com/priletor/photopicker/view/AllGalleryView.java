/*
 * Shows photo albums (PhotoDirectory) as a vertical list inside a height-capped RecyclerView that
 * is inflated from gallery_view into this layout. setDirectories builds a new GalleryAdapter for
 * each call. Until it is first called, getAllGalleryAdapter returns null, so a click listener can
 * only be attached after directories are set. Each row shows the album name, its photo count and a
 * cover image, and a click passes the row and its bound position to OnItemClickListener.
 */
package com.priletor.photopicker.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.photopicker.R;
import com.priletor.photopicker.entity.PhotoDirectory;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

public class AllGalleryView extends RelativeLayout {
    MaxHeightRecyclerView recyclerView;
    GalleryAdapter adapter;


    public AllGalleryView(Context context) {
        super(context);
        initView();
    }

    public AllGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AllGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout to this view, so the list lives inside the
        // AllGalleryView itself.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.gallery_view, this
                , true);
        recyclerView = (MaxHeightRecyclerView) viewGroup.findViewById(R.id.recycler_gallery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public GalleryAdapter getAllGalleryAdapter() {
        return adapter;
    }

    /**
     * 设置要展示的相册目录
     *
     * @param context
     * @param photoDirectories
     */
    public void setDirectories(Context context, List<PhotoDirectory> photoDirectories) {
        // Each call replaces the adapter, so a listener set on the previous adapter is not carried
        // over.
        adapter = new GalleryAdapter(context, photoDirectories);
        recyclerView.setAdapter(adapter);
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.DirectoryViewHolder> {

        private List<PhotoDirectory> directories = new ArrayList<>();
        private Context context;
        public OnItemClickListener itemClickListener;

        public GalleryAdapter(Context context, List<PhotoDirectory> directories) {
            this.context = context;
            // Keeps the caller's list instead of the empty list from the field initialiser, so
            // getItemCount reflects that list.
            this.directories = directories;
        }

        public void setItemClickListener(OnItemClickListener photoItemClickListener) {
            this.itemClickListener = photoItemClickListener;
        }

        @Override
        public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.__picker_item_directory, parent, false);
            return new DirectoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final DirectoryViewHolder holder, final int position) {
            PhotoDirectory directory = directories.get(position);
            // A null entry returns before any view is set, so the row is not bound.
            if (directory == null) {
                return;
            }
            holder.nameView.setText(directory.getName());
            // The count comes from the album's photo list. For example, an album with 12 photos
            // formats __picker_image_count with 12.
            holder.countView.setText(holder.countView.getContext().getString(
                    R.string.__picker_image_count, directory.getPhotos().size()));
            // An album without a cover path shows the loading drawable itself, and a file cover
            // uses the same drawable as its placeholder.
            if (TextUtils.isEmpty(directory.getCoverPath())) {
                ImageLoader.getInstance().loadResource(holder.coverView, R.drawable.__picker_loading_image);
            } else {
                ImageLoader.getInstance().loadFile(holder.coverView,
                        directory.getCoverPath(), R.drawable.__picker_loading_image);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position passed is the one captured at bind time, and the click is
                        // ignored while no listener is set.
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return directories.size();
        }

        class DirectoryViewHolder extends RecyclerView.ViewHolder {

            CustomImageView coverView;
            TextView nameView;
            TextView countView;

            public DirectoryViewHolder(View itemView) {
                super(itemView);
                coverView = (CustomImageView) itemView.findViewById(R.id.iv_dir_cover);
                nameView = (TextView) itemView.findViewById(R.id.tv_dir_name);
                countView = (TextView) itemView.findViewById(R.id.tv_dir_count);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
