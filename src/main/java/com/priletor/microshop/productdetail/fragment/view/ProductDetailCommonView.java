/*
 * Builds a scrollable panel from a MaterialFaq. setData turns its delimited words string into
 * title and content rows, adds one image per non-empty URL in its image list, and then adds a
 * fixed spacer. All of these go into the container that was inflated during construction. Every
 * constructor runs initView first, so container is set before setData can be called. Each row is
 * an inner CommonViewTextItem, whose inflated layout supplies the title and content text views,
 * and the class offers itself to ScrollHelper as the view that scrolls.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.priletor.basebusiness.widget.ScrollHelper;
import com.priletor.microshop.R;
import com.priletor.microshop.model.MaterialFaq;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.Collection;

public class ProductDetailCommonView extends ScrollView implements ScrollHelper.ScrollableContainer {

    /**
     * Holds every generated row, image and spacer; it is looked up from the inflated layout in
     * initView.
     */
    LinearLayout container;

    /**
     * Reassigned for each text row, so after setData it refers to the last row's views.
     */
    CustomTextView contentView;

    CustomTextView titleView;

    public ProductDetailCommonView(Context context) {
        super(context);
        initView();
    }

    public ProductDetailCommonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductDetailCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductDetailCommonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout becomes this ScrollView's child and the container
        // can be found beneath it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_common_view, this, true);
        container = (LinearLayout) view.findViewById(R.id.common_content_container);
    }

    /**
     * Returns with no change on null data. Each call appends to whatever the container already
     * holds; nothing is removed first.
     */
    public void setData(MaterialFaq data) {
        if (data == null) {
            return;
        }
        String words = data.getWords();
        if (!TextUtils.isEmpty(words)) {
            // 每项以#分隔，标题与内容以$分隔
            String[] textItems = words.split("#");
            // For "Size$Large#Note#Color$Red$X" the items are "Size$Large", "Note" and
            // "Color$Red$X"; split drops trailing empty items.
            for (String item : textItems) {
                CommonViewTextItem textItem = new CommonViewTextItem(getContext());
                contentView = (CustomTextView) textItem.findViewById(R.id.description_product_text);
                titleView = (CustomTextView) textItem.findViewById(R.id.description_product_title);
                // The regex [$] matches a literal dollar sign. An item with no dollar sign yields
                // one part and is skipped, and parts past the second are ignored, so "Color$Red$X"
                // shows title Color and content Red.
                String[] split = item.split("[$]");
                if (split != null && split.length > 1) {
                    titleView.setText(split[0]);
                    contentView.setText(split[1]);
                    container.addView(textItem);
                }
            }
        }
        // The raw cast lets CollectionUtils check the image list; a null or empty list skips all
        // images.
        if (!CollectionUtils.isEmpty((Collection) data.getImgArr())) {
            for (String s : data.getImgArr()) {
                if (StringUtils.isEmpty(s)) {
                    continue;
                }
                CustomImageView imageView = createImageView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each image gets 10dp side margins and 5dp below it.
                layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 10), 0, ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 5));
                container.addView(imageView, layoutParams);
                ImageLoader.getInstance().load(imageView, s);
            }
        }
        // A 19dp empty view always closes the content, even when no rows or images were added.
        View view = new View(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 19));
        container.addView(view, layoutParams);
    }

    /**
     * 创建一个ImageView
     */
    private CustomImageView createImageView() {
        // Builds a Drawee image view that fades in over 300 ms and uses FIT_XY, which stretches
        // the image to fill its bounds regardless of aspect ratio, with a solid background color
        // behind it.
        CustomImageView imageView = new CustomImageView(getContext());
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(300)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        imageView.setHierarchy(hierarchy);
        imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return imageView;
    }

    /**
     * Lets ScrollHelper treat this ScrollView itself as the scrolling view.
     */
    @Override
    public View getScrollableView() {
        return this;
    }

    /**
     * Non-static inner row view; setData finds its title and content views by id right after
     * constructing it.
     */
    public class CommonViewTextItem extends RelativeLayout {

        public CommonViewTextItem(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            // Inflated with attachToRoot true, so the item layout's views live under this
            // RelativeLayout and findViewById on the item finds them.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_common_item, this, true);
        }
    }
}
