/*
 * Shows product review tags in a TagFlowLayout, with a watch-more toggle. setTags stores the tags
 * and sets up the flow layout by style. Style 17 turns off the auto-select effect and hides the
 * spacer and divider. Style 18 preselects tags flagged as selected and shows the watch-more row
 * when the line limit is exceeded. Tapping a tag reports its id to the OnTagClickListener, and
 * tapping watch-more switches between a two-line and a 100-line limit.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.R2;
import com.priletor.microshop.model.ProductCommentTag;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

/**
 * 商品评价标签view
 */

public class ProductCommentTagView extends LinearLayout {

    @BindView(R2.id.fl_comment_tags)
    TagFlowLayout flCommentTags;
    @BindView(R2.id.ll_watch_more)
    LinearLayout llWatchMore;
    @BindView(R2.id.iv_watch_more)
    ImageView ivWatchMore;
    @BindView(R2.id.space_view)
    Space spaceView;
    @BindView(R2.id.divider)
    View mDividerView;
    /**
     * Whether the tags show at the 100-line limit; it starts collapsed and flips on each
     * watch-more tap.
     */
    private boolean expanded = false;
    /**
     * Maps tap positions back to tag ids, and every non-empty setTags replaces it.
     */
    private List<ProductCommentTag> tags;
    private OnTagClickListener tagClickListener;


    public ProductCommentTagView(Context context) {
        super(context);
        initView();
    }

    public ProductCommentTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductCommentTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_view_product_comment_tag, this);
        ButterKnife.bind(this);
    }


    public void setTags(List<ProductCommentTag> paramTags, int pStyle) {
        // An empty list hides this view and leaves the previous tags and adapter in place.
        if (CollectionUtils.isEmpty(paramTags)) {
            ViewUtils.setGone(this, true);
            return;
        }
        this.tags = paramTags;
        // Copied into a final local so the anonymous listener and adapter below can read it; every
        // style other than 17, including 18, takes the else branch.
        final int style = pStyle;
        if (style == 17) {
            flCommentTags.setmAutoSelectEffect(false);
            ViewUtils.setGone(spaceView, true);
            ViewUtils.setGone(mDividerView, true);
        } else {
            flCommentTags.setmAutoSelectEffect(true);
            ViewUtils.setGone(spaceView, false);
            ViewUtils.setGone(mDividerView, false);
        }
        // Every setTags replaces this listener, and only style 18 responds by showing llWatchMore.
        flCommentTags.setIMaxLinesListener(new FlowLayout.OnMaxLinesListener() {
            @Override
            public void onMaxLinesExceeded(int maxLines, int childIndex) {
                if (style == 18) {
                    ViewUtils.setGone(llWatchMore, false);
                }
            }
        });
        flCommentTags.setAdapter(new TagAdapter<ProductCommentTag>(paramTags) {
            @Override
            public View getView(FlowLayout parent, int position, ProductCommentTag t) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.biz_view_item_product_comment_tag, flCommentTags, false);
                tv.setText(t.getName());
                return tv;
            }

            @Override
            public boolean isSelected(int position, ProductCommentTag t) {
                // Under style 18 a tag flagged as selected is shown selected; otherwise the
                // adapter's default decides.
                if (t.isSelected() && style == 18) {
                    return true;
                } else {
                    return super.isSelected(position, t);
                }
            }
        });
        flCommentTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagClickListener != null) {
                    tagClickListener.onTagSelected(tags.get(position).getId());
                }

                // Returning true marks the tap as handled; the id is read from tags at tap time,
                // so it follows the latest setTags.
                return true;
            }
        });

    }

    @OnClick(R2.id.ll_watch_more)
    public void onClick() {
        // Collapsing sets a two-line limit and a down arrow, and expanding sets a 100-line limit
        // and an up arrow.
        if (expanded) {
            flCommentTags.setMaxLines(2);
            ivWatchMore.setImageResource(R.drawable.biz_arrow_down);
            expanded = false;
        } else {
            flCommentTags.setMaxLines(100);
            expanded = true;
            ivWatchMore.setImageResource(R.drawable.biz_arrow_up);
        }
    }

    public interface OnTagClickListener {
        void onTagSelected(int tagId);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnTagClickListener(OnTagClickListener clickListener) {
        tagClickListener = clickListener;
    }
}
