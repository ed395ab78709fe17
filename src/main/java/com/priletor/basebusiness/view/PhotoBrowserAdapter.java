/*
 * PagerAdapter that inflates one page per URL with a zoomable Fresco drawee and shows a progress
 * drawable while ImageLoader loads the image. Tapping a picture finishes the activity with no
 * transition animation. notifyDataSetChanged sets refreshCount so that ViewPager rebuilds its
 * existing pages.
 */
package com.priletor.basebusiness.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.zoomable.ZoomableDraweeView;
import com.calravo.core.widget.zoomable.ProgressDrawable;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * Description: 查看大图的adapter
 */
public class PhotoBrowserAdapter extends PagerAdapter {
    private int refreshCount = 0;
    private List<String> images;
    private Activity activity;

    public PhotoBrowserAdapter(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged() {
        // refreshCount is the number of getItemPosition calls that will return POSITION_NONE. For
        // example, with 4 images, the next 4 calls report NONE, so those pages are destroyed and
        // inflated again.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        // After those calls, the default result keeps pages in place.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated view itself, so this identity check matches it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null)
            container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.bb_view_pic_browser, null);
        ZoomableDraweeView iv_pic;
        // With a null list, the view is returned without being added to the container.
        if (images == null) {
            return view;
        } else {
            // Added at index 0. destroyItem later removes the same view.
            container.addView(view, 0);
            iv_pic = (ZoomableDraweeView) view.findViewById(R.id.pic_image);
        }

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // Zero animations suppress the exit transition after finish().
                activity.overridePendingTransition(0, 0);
            }
        });

        iv_pic.getHierarchy().setProgressBarImage(new ProgressDrawable(container.getContext()), ScalingUtils.ScaleType.CENTER_INSIDE);
        // Resets the progress to 0 so the progress drawable starts empty for each load.
        iv_pic.getHierarchy().setProgress(0, false);
        ImageLoader.getInstance().load(iv_pic, images.get(position));
        return view;
    }


}
