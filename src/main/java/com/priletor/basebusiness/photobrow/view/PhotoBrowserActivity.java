/*
 * Full-screen pager for browsing image URLs passed in the Intent extras that newIntent builds.
 * onCreate reads the list, start index and flags, sets up the pager with PhotoBrowserAdapter, and
 * shows either the dot indicator (type 0) or an "n/total" text counter (type 1). The page listener
 * keeps currentIndex and the counter in step. The touch listener flips the "next" tip when the
 * user swipes left on the last image. The save button hands the current image's URL to ImageSaver.
 */
package com.priletor.basebusiness.photobrow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.widget.viewpagerindicator.CirclePageIndicator;
import com.calravo.core.fonts.CustomButton;
import com.calravo.core.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowserActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private CirclePageIndicator indicatorView;
    private TextView indicatorText;
    private View tipNextView;
    /**
     * Set in onCreate and cleared by the first onPageScrolled, which writes the counter from
     * startIndex instead of the scrolled position.
     */
    private boolean initialPending = false;
    private int startIndex;
    private boolean showNext;
    private ArrayList<String> images;
    /**
     * Tracks the shown page for the touch listener and the save button; it stays 0 until the first
     * page callback arrives.
     */
    private int currentIndex;

    private CustomButton savePictureBtn;
    private ArrayList<String> imageDescs;


    /**
     * 启动图片浏览器
     *
     * @param images    所有图片 该参数请使用ArrayList<String> 传入
     * @param index     指定开始的图片的下标
     * @param showNext  是否显示滑动后界面
     */
    public static Intent newIntent(Activity context, ArrayList<String> images, int index, boolean showNext, ArrayList<String> imageDesc, int indicatorType) {
        // The key strings must match the ones read in onCreate. The lists travel as Serializable
        // and are cast back to ArrayList there. An indicatorType other than 0 or 1 leaves both
        // indicator views as the layout defines them.
        Bundle b = new Bundle();
        b.putSerializable("images", images);
        b.putInt("index", index);
        b.putBoolean("isShowNext", showNext);
        b.putSerializable("img_desc", imageDesc);
        b.putInt("indicator_type", indicatorType);
        Intent intent = new Intent(context,PhotoBrowserActivity.class);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because initListeners attaches to indicatorView and viewPager.
        initViews();
        initListeners();
        initialPending = true;
        Bundle b = this.getIntent().getExtras();
        if(b == null) {
            ToastUtils.show(this, "传入参数出错");
            finish();
            return;
        }
        images = (ArrayList<String>) b.getSerializable("images");
        startIndex = b.getInt("index", 0);
        showNext = b.getBoolean("isShowNext", false);

        if(images == null) {
            ToastUtils.show(this, "传入参数出错");
            finish();
            return;
        }

        // With an empty list no adapter is set, so the pager stays blank and the indicator is not
        // bound.
        if(images.size() > 0) {
            viewPager.setAdapter(new PhotoBrowserAdapter(images, this));
            // The start page is selected before the indicator is attached, so the indicator takes
            // its position from the pager.
            viewPager.setCurrentItem(startIndex);
            indicatorView.setViewPager(viewPager);
        }

        if(showNext)
            ViewUtils.setGone(tipNextView, true);

        imageDescs = (ArrayList<String>) b.getSerializable("img_desc");
        if (b.getInt("indicator_type", 0) == 0) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorText.setVisibility(View.GONE);
        } else if (b.getInt("indicator_type", 0) == 1) {
            indicatorView.setVisibility(View.GONE);
            indicatorText.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {
        setContentView(R.layout.bb_activity_photo_browser);

        viewPager = (ViewPager)findViewById(R.id.viewpager_image);
        indicatorView = (CirclePageIndicator)findViewById(R.id.indicator_image);
        tipNextView = findViewById(R.id.tv_tip_next);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);

        savePictureBtn = (CustomButton)findViewById(R.id.save_picture_btn);
        savePictureBtn.setOnClickListener(this);

    }

    private void initListeners() {
        indicatorView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if(initialPending) {
                    currentIndex = arg0;
                    updateIndicator(startIndex);
                    initialPending = false;
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                // On any page but the last, the tip has setGone called with true, unless showNext
                // is set.
                if (arg0 != images.size() - 1 && !showNext) {
                    ViewUtils.setGone(tipNextView, true);
                }
                updateIndicator(arg0);
            }

            private void updateIndicator(int position) {
                if (imageDescs != null) {
                    // When descriptions exist, the counter is left unchanged for positions they do
                    // not cover; for example, with 3 descriptions, position 4 returns early.
                    if (imageDescs.size() <= 0) {
                        return;
                    }
                    if (position >= imageDescs.size()) {
                        return;
                    }
                }

                if (initialPending) {
                    // A start index past the end is clamped for display: with 5 images and
                    // startIndex 7 the text is "5/5", and with startIndex 2 it is "3/5".
                    if (startIndex >= images.size()) {
                        indicatorText.setText(images.size() + "/" + images.size());
                    } else {
                        indicatorText.setText((startIndex + 1) + "/" + images.size());
                    }
                } else {
                    indicatorText.setText((position + 1) + "/" + images.size());
                }
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            private float downX;
            private float upX;
            private boolean moving = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // getAction is compared against plain actions, so secondary-pointer events
                    // fall to the default branch.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The first MOVE of a gesture resets downX, so the distance is
                            // measured from where movement began.
                            if (!moving) {
                                moving = true;
                                downX = event.getX();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            moving = false;
                            upX = event.getX();
                            // Only on the last page does a leftward release of more than 20 px
                            // toggle the tip; for example, downX 300 and upX 250 give 50. Every
                            // other release calls setGone with true.
                            if (currentIndex == images.size() - 1) {
                                if (downX - upX > 20 && !showNext) {
                                    if (tipNextView.isShown()) {
                                        ViewUtils.setGone(tipNextView, true);
                                    } else {
                                        ViewUtils.setGone(tipNextView, false);
                                    }
                                } else {
                                    ViewUtils.setGone(tipNextView, true);
                                }
                            } else {
                                ViewUtils.setGone(tipNextView, true);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {

                }

                // Returning false leaves the event to the ViewPager, so paging still works.
                return false;
            }

        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.save_picture_btn){
            // Skipped for a missing list, an out-of-range index or an empty URL; only the current
            // image is saved, as a one-element list.
            if(images != null && currentIndex < images.size() && !TextUtils.isEmpty(images.get(currentIndex))){
                List<String> pics = new ArrayList<>();
                pics.add(images.get(currentIndex));
                new ImageSaver(getApplicationContext()).saveImagesFromUrls(pics);
            }
        }
    }
}
