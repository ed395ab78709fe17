/*
 * Shows one image full screen in a zoomable view, with a progress drawable while it loads, and
 * closes on tap. setupView finds and styles the view and initData loads the image into it, so
 * setupView must run before initData or imageView is still null.
 */
package com.calravo.imlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.calravo.core.activity.BaseCoreFragmentActivity;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.zoomable.ZoomableDraweeView;
import com.calravo.core.widget.zoomable.ProgressDrawable;
import com.calravo.imlib.R;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 显示大图
 */
public class ShowBigImageActivity extends BaseCoreFragmentActivity {

    private ZoomableDraweeView imageView;

    private void loadImage() {
        // The "image_url" extra must be present; getStringExtra returns null when it is missing,
        // and calling startsWith on null throws.
        String uri = getIntent().getStringExtra("image_url");
        // Strings beginning with "http" go to load as remote URLs; any other string, such as a
        // local path, goes to loadFile.
        if (uri.startsWith("http") || uri.startsWith("https")) {
            ImageLoader.getInstance().load(imageView, uri, -1);
        } else {
            ImageLoader.getInstance().loadFile(imageView, uri, -1, null);
        }
    }

    private void initViews() {
        imageView = (ZoomableDraweeView) findViewById(R.id.rc_iv_big_img);
        imageView.setBackgroundColor(Color.WHITE);
        // While the image loads, the progress drawable is drawn centred inside the view without
        // being scaled up.
        imageView.getHierarchy().setProgressBarImage(
                new ProgressDrawable(getApplicationContext()),
                ScalingUtils.ScaleType.CENTER_INSIDE);
        // A tap anywhere on the image closes the screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_show_big_image;
    }

    @Override
    public void setupView() {
        initViews();
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void initData(Bundle bundle) {
        loadImage();
    }

    @Override
    public void initListener() {
    }

}
