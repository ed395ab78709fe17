/*
 * Shows a product's media in a ViewPager, with a TextView over it that reads "position/count".
 * bindData refills the URL list and creates the video player once, when a video URL first appears.
 * It then installs a new adapter in which the player, if any, is page 0 and the pictures follow. A
 * tap on a picture reports the list and the picture's index to the PagerJumpListener, and a drag
 * held on the last page asks that listener to scroll to the content. The page controls the player
 * through pauseVideo and releasePlayer.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;
import com.priletor.core.player.view.PlayerView;
import com.priletor.microshop.model.DiscountWaterMarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The head of the goods page: the product's pictures (after its video, when it has one) in a
 * pager with an "n/total" index. A tap on a picture asks to browse the pictures; paging past the
 * last one asks to scroll to the content.
 */
public class ProductMainSlideTabView extends FrameLayout {

    private final ViewPager pager;
    private final TextView indexView;
    private final List<String> imageUrls = new ArrayList<>();
    private PlayerView playerView;
    private PagerJumpListener pagerJumpListener;
    private PlayerListener playerListener;

    public ProductMainSlideTabView(Context context) {
        this(context, null);
    }

    public ProductMainSlideTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indexParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT;
        addView(indexView, indexParams);
    }

    public void setPagerJumpLister(PagerJumpListener listener) {
        this.pagerJumpListener = listener;
    }

    /**
     * A listener set after the player exists is told about it at once. It therefore receives the
     * player whether it is set before or after bindData.
     */
    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
        if (playerView != null && listener != null) {
            listener.onPlayerCreated(playerView);
        }
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void bindData(List<String> urls, String videoUrl, DiscountWaterMarkBean discountInfo) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        // The player is created only while none exists. A later bindData with another URL keeps
        // the first player and its video until releasePlayer clears the field.
        if (videoUrl != null && videoUrl.length() > 0 && playerView == null) {
            playerView = new PlayerView(getContext());
            playerView.play(videoUrl);
            if (playerListener != null) {
                playerListener.onPlayerCreated(playerView);
            }
        }
        // offset is the number of pages before the pictures: 1 with a player, else 0. Example: a
        // video and 3 pictures give 4 pages, with picture i at page i+1.
        final int offset = playerView == null ? 0 : 1;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size() + offset;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view;
                // The same playerView instance is always the view of page 0. destroyItem removes
                // it from the container before it can be added again.
                if (position < offset) {
                    view = playerView;
                } else {
                    CustomImageView image = new CustomImageView(getContext());
                    ImageLoader.getInstance().load(image, imageUrls.get(position - offset));
                    image.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (pagerJumpListener != null) {
                                // position - offset is the index within imageUrls, so the listener
                                // gets the picture's own index whether or not a video page comes
                                // first. The list passed is the live field, which a later bindData
                                // clears and refills.
                                pagerJumpListener.onImageClicked(imageUrls, position - offset);
                            }
                        }
                    });
                    view = image;
                }
                // The page view itself is returned as the key, which isViewFromObject compares by
                // identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // This runs after setAdapter, so the count includes the new pages. A fresh bind reads
        // "1/count".
        showIndex(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // True only between a DRAGGING state and the next state change.
            private boolean dragging;

            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires while a drag rests on the last page with no pixel offset, that is, when
                // the user pulls past the end. Clearing dragging makes one drag ask only once.
                if (dragging && position == pager.getAdapter().getCount() - 1 && positionOffsetPixels == 0
                        && pagerJumpListener != null) {
                    dragging = false;
                    pagerJumpListener.scrollToContent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle clear the flag, so scrolls not started by a drag never reach
                // scrollToContent.
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    private void showIndex(int position) {
        // Before any adapter is set, or with no pages, the label is empty. Otherwise position
        // counts from 0, so position 2 of 5 reads "3/5".
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        indexView.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    public void pauseVideo() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
        // The field is cleared so that a later bindData with a video URL builds a new player and
        // tells the listener again.
        playerView = null;
    }

    public interface PagerJumpListener {
        void scrollToContent();

        void onImageClicked(List<String> urls, int clickIndex);
    }

    public interface PlayerListener {
        void onPlayerCreated(PlayerView playerView);
    }
}
