/*
 * Pager adapter that creates one zoomable image page per URL. Each page loads its image through
 * ImageLoader with a progress drawable, and a tap on it finishes the hosting activity. The page
 * view itself is the key object that ViewPager tracks. notifyDataSetChanged arms a countdown so
 * that the next getItemPosition calls return POSITION_NONE, making ViewPager drop and rebuild the
 * pages it holds.
 */
package com.priletor.basebusiness.photobrow.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.R;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.zoomable.ProgressDrawable;
import com.calravo.core.widget.zoomable.ZoomableDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class PhotoBrowserAdapter extends PagerAdapter {

    private List<String> images;
    private Activity activity;
    /**
     * Number of upcoming getItemPosition calls that will still answer POSITION_NONE.
     */
    private int pendingRefreshCount = 0;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePageView(container, position);
    }

    public PhotoBrowserAdapter(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    // Forces every page to be recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        // With 4 images, notifyDataSetChanged sets the count to 4, the next four calls return
        // POSITION_NONE, and the fifth falls through to the superclass.
        if(pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // The list is not null-checked here, so the adapter must be built with a non-null list.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated View, so a plain identity check matches a page to
        // its key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object!=null)
            container.removeView((View) object);
    }

    public View instantiatePageView(final ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.bb_view_pic_browser, null);
        if(images == null) {
            return view;
        }
        // Only pages that will show an image are added to the container; destroyItem later removes
        // the same view.
        container.addView(view, 0);

        ZoomableDraweeView imageView = (ZoomableDraweeView) view.findViewById(R.id.pic_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.finish();
            }
        });


        imageView.getHierarchy().setProgressBarImage(new ProgressDrawable(container.getContext()), ScalingUtils.ScaleType.CENTER_INSIDE );
        // Progress starts at 0 without animation so a recycled hierarchy does not show the
        // previous load's progress.
        imageView.getHierarchy().setProgress(0,false);
        // position indexes the list directly, which holds because getCount is the list size.
        ImageLoader.getInstance().load(imageView, images.get(position));

        return view;
    }
}
