/*
 * Full-screen image browser. createIntent packs the URL list, start index, tip flag, descriptions
 * and indicator type into extras, and onCreate reads them back. onCreate sets the pager adapter,
 * jumps to the start index and shows either the dot indicator or an "n/total" text. The page
 * listener keeps currentIndex and the text in step, and the touch listener sets the tip view when
 * a finger is lifted. The save button sends the current URL to ImageSaver. Missing extras or a
 * missing URL list show a toast and finish the activity.
 */
package com.priletor.basebusiness.view;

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

/**
 * Description: 图片大图浏览
 */
public class PhotoBrowserActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<String> imageUrls;
    private int startIndex;
    private boolean showNextTip;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private View tipNextView;
    private TextView indicatorText;
    private int currentIndex;
    private CustomButton saveButton;
    private ArrayList<String> imageDescs;
    //指示是否执行了初始加载滚动
    private boolean pendingInitialScroll = false;

    /**
     * @param index           初始下标
     * @param isHideSlideTip  隐藏最后一页的提示
     * @param imgDesc         图片描述数组
     * @param indicator_type  下标类型 0：圆点 1：数字
     */
    public static Intent createIntent(Activity activity, ArrayList<String> imgUrls, int index, boolean isHideSlideTip, ArrayList<String> imgDesc, int indicator_type) {
        // The isHideSlideTip value is stored under "isShowNext" and read back into showNextTip;
        // when it is true, onCreate makes tipNextView visible.
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", imgUrls);
        bundle.putInt("index", index);
        bundle.putBoolean("isShowNext", isHideSlideTip);
        bundle.putSerializable("img_desc", imgDesc);
        bundle.putInt("indicator_type", indicator_type);
        Intent intent = new Intent(activity, PhotoBrowserActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first because initListeners attaches to the views it finds.
        initViews();
        initListeners();
        //置执行滚动为初始加载滚动
        pendingInitialScroll = true;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.show(this, "传入参数出错");
            finish();
            return;
        }
        imageUrls = (ArrayList<String>) bundle.getSerializable("images");
        startIndex = bundle.getInt("index", 0);
        showNextTip = bundle.getBoolean("isShowNext", false);
        if (imageUrls == null) {
            ToastUtils.show(this, "传入参数出错");
            finish();
            return;
        }
        // With an empty list, no adapter is set and the indicator is not bound, so no page
        // callbacks arrive.
        if (imageUrls.size() > 0) {
            viewPager.setAdapter(new PhotoBrowserAdapter(imageUrls, this));
            viewPager.setCurrentItem(startIndex);
            pageIndicator.setViewPager(viewPager);
        }
        if (showNextTip) {
            ViewUtils.setViewVisible(tipNextView, true);
        }
        imageDescs = (ArrayList<String>) bundle.getSerializable("img_desc");

        // Any indicator_type other than 0 or 1 leaves the visibilities set by the layout.
        if (bundle.getInt("indicator_type", 0) == 0) {
            pageIndicator.setVisibility(View.VISIBLE);
            indicatorText.setVisibility(View.GONE);
        } else if (bundle.getInt("indicator_type", 0) == 1) {
            pageIndicator.setVisibility(View.GONE);
            indicatorText.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        setContentView(R.layout.bb_activity_photo_browser);
        viewPager = (ViewPager) findViewById(R.id.viewpager_image);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator_image);
        tipNextView = findViewById(R.id.tv_tip_next);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        saveButton = (CustomButton) findViewById(R.id.save_picture_btn);
        saveButton.setOnClickListener(this);
    }

    private void initListeners() {
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // On every page except the last, the tip view is set visible when showNextTip is
                // false.
                if (position != imageUrls.size() - 1) {
                    if (!showNextTip) {
                        ViewUtils.setViewVisible(tipNextView, true);
                    }
                }
                //更新下标
                updateIndicator(position);
            }

            /**
             * 更新下标
             * @param position
             */
            private void updateIndicator(int position) {
                // When descriptions exist, the text is left unchanged for positions past their
                // end. For example, with 5 URLs and 3 descriptions, position 3 does not update the
                // text. Null descriptions skip this check.
                if (imageDescs != null) {
                    if (imageDescs.size() <= 0) {
                        return;
                    }
                    if (position >= imageDescs.size()) {
                        return;
                    }
                }
                if (pendingInitialScroll) {
                    //如果加载下标大于列表大小
                    if (startIndex >= imageUrls.size()) {
                        indicatorText.setText(imageUrls.size() + "/" + imageUrls.size());
                    } else {
                        indicatorText.setText(startIndex + 1 + "/" + imageUrls.size());
                    }
                } else {
                    indicatorText.setText((position + 1) + "/" + imageUrls.size());
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //如果执行了初始加载滚动
                if (pendingInitialScroll) {
                    //更新当前页
                    currentIndex = position;
                    //更新下标数字
                    updateIndicator(startIndex);
                    // Cleared after the first callback, so later updates come from onPageSelected
                    // with the real position.
                    pendingInitialScroll = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // onTouch always returns false, so the pager still receives every event and handles the
        // swipe itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private boolean moved = false;
            private float upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Exceptions are swallowed; for example, a null imageUrls would throw at the size
                // check.
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = event.getX();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (!moved) {
                                moved = true;
                                // The first MOVE resets downX, so the swipe distance is measured
                                // from the first move point rather than from the touch-down.
                                downX = event.getX();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            moved = false;
                            upX = event.getX();
                            if (currentIndex == imageUrls.size() - 1) {
                                // On the last page, a leftward drag of more than 20 px with
                                // showNextTip false keeps the tip as isShown reports it; for
                                // example, downX 300 and upX 250 give 50. Any other release sets
                                // it visible.
                                if ((downX - upX > 20) && !showNextTip) {
                                    if (tipNextView.isShown()) {
                                        ViewUtils.setViewVisible(tipNextView, true);
                                    } else {
                                        ViewUtils.setViewVisible(tipNextView, false);
                                    }
                                } else {
                                    ViewUtils.setViewVisible(tipNextView, true);
                                }
                            } else {
                                ViewUtils.setViewVisible(tipNextView, true);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_picture_btn) {
            // Guards against a missing list, an index past its end and an empty URL. Only the
            // current image is saved, as a one-element list.
            if (null != imageUrls && currentIndex < imageUrls.size() && !TextUtils.isEmpty(imageUrls.get(currentIndex))) {

                List<String> list = new ArrayList<String>();
                list.add(imageUrls.get(currentIndex));
                ImageSaver saver = new ImageSaver(getApplicationContext());
                saver.saveImagesFromUrls(list);
            }
        }
    }
}
