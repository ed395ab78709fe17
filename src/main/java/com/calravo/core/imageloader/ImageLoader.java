/*
 * Wraps Fresco image loading behind a lazily created singleton. The first init builds an
 * ImagePipelineManager, and every public load variant ends in the private display method. display
 * skips a view whose tag already holds the same uri, then tags the view and picks a resize width.
 * It builds an ImageRequest and a controller whose listener resizes wrap_content views to the
 * decoded image and clears the tag on failure. Cache clearing, trimming and release are passed on
 * to Fresco or the pipeline manager, and each does nothing until init has run.
 */
package com.calravo.core.imageloader;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.calravo.core.utils.screen.ScreenUtils;

import java.io.File;

import okhttp3.OkHttpClient;

public class ImageLoader {
    /**
     * Holder class: the singleton is created when getInstance first touches this class, not when
     * ImageLoader is loaded.
     */
    private static class SingletonHolder {
        private static final ImageLoader instance = new ImageLoader();
    }

    private boolean debuggable;
    /**
     * Guards init so the pipeline manager is created and initialized once; later init calls return
     * early.
     */
    private boolean initialized = false;

    private Context context;
    private ImagePipelineManager pipelineManager;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return ImageLoader.SingletonHolder.instance;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void init(Context context) {
        init(context, false);
    }

    /**
     * @param debuggable LOG开关
     * */
    public void init(Context context, boolean debuggable) {
        init(context, debuggable, null);
    }

    /**
     * @param okHttpClient 与项目中其它请求网络的地方共用okHttpClient
     * */
    public void init(Context context, boolean debuggable, OkHttpClient okHttpClient) {
        // Written before the guard, so every init call overwrites debuggable, even after
        // initialization; context and the OkHttp client only take effect on the first call.
        this.debuggable = debuggable;
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = context;

        pipelineManager = new ImagePipelineManager();
        pipelineManager.init(context, okHttpClient);
    }

    public Context getContext() {
        return context;
    }

    /**
     * @param resId 图片资源Id, R.drawable.xxx
     * */
    public void loadResource(SimpleDraweeView iv, int resId) {
        load(iv, "res://" + getPackagePath() + resId, -1, null);
    }

    /**
     * @param resId loading图的资源Id, R.drawable.xxx
     * @param uri 本地文件路径
     */
    public void loadFile(SimpleDraweeView iv, String uri, int resId) {
        loadFile(iv, uri, resId, null);
    }

    /**
     * @param resId loading图的资源Id, R.drawable.xxx
     * @param uri 本地文件路径
     */
    public void loadFile(SimpleDraweeView iv, String uri, int resId, final ImageLoadListener listener) {
        uri = stripPrefix("file://", uri);
        load(iv, "file://" + getPackagePath() + uri, resId, listener);
    }

    private String getPackagePath() {
        return getContext().getPackageName() + File.separator;
    }

    // 去除路径前面的没有用的 '/'
    private String stripPrefix(String prefix, String uri) {
        // Removes every occurrence of the prefix, not just a leading one. An empty result stays
        // empty.
        String result = uri.replace(prefix, "");
        // Drops every leading separator, so "//a/b" becomes "a/b"; the isEmpty check stops charAt
        // on an empty string.
        while (!result.isEmpty() && result.charAt(0) == File.separatorChar) {
            result = result.substring(1, result.length());
        }
        return result;
    }

    /**
     * @param uri 支持 file://  http://  https://  res://
     */
    public void load(SimpleDraweeView iv, String uri) {
        load(iv, uri, -1, null);
    }

    /**
     * @param uri 支持 file://  http://  https://  res://
     */
    public void load(SimpleDraweeView iv, String uri, int resId) {
        load(iv, uri, resId, null);
    }

    /**
     * @param uri 支持 file://  http://  https://  res://
     */
    public void load(SimpleDraweeView iv, String uri, int resId, final ImageLoadListener listener) {
        display(iv, uri, resId, listener, null, null);
    }

    /**
     * @param resId        loading图的资源Id
     * @param cornerRadius 圆角半径, dp
     */
    public void loadImage(SimpleDraweeView iv, String uri, int resId, float cornerRadius) {
        if (iv == null) {
            return;
        }
        // Converts dp to px, for example 8 dp at density 2.0 gives 16 px. The rounding params stay
        // on the view's hierarchy, and display then uses FIT_CENTER for the placeholder.
        float radiusPx = cornerRadius * iv.getResources().getDisplayMetrics().density;
        iv.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radiusPx));
        load(iv, uri, resId, null);
    }

    /**
     * 以给定高度和宽高比显示图片
     *
     * @param resId       loading图的资源Id
     * @param height      高度, px
     * @param aspectRatio 宽 / 高
     */
    public void displayScaledImage(SimpleDraweeView iv, String uri, int resId, int height, float aspectRatio) {
        if (iv == null) {
            return;
        }
        // Height is only applied when layout params already exist; the aspect ratio set next lets
        // the drawee derive its width from that height.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            iv.setLayoutParams(layoutParams);
        }
        iv.setAspectRatio(aspectRatio);
        load(iv, uri, resId, null);
    }

    // 显示图片
    private void display(final SimpleDraweeView iv, final String uri, int resId, final ImageLoadListener listener,
                         ResizeOptions resizeOptions, BasePostprocessor postprocessor) {
        if (iv == null) {
            return;
        }

        // Makes loading work even if the caller never called init; on an initialized loader this
        // call only rewrites debuggable.
        init(iv.getContext());

        Object tag = iv.getTag();
        // Skips reloading when the view already shows this uri. A null or empty uri never takes
        // this path.
        if (tag != null && !TextUtils.isEmpty(uri) && uri.equals(tag)) {
            return;
        }
        // The tag is set before the request is built; a failed load clears it so the same uri can
        // be retried on this view.
        iv.setTag(uri);
        // Width falls back from the measured width to the layout width, then to the screen width;
        // the height passed is always 1.
        if (resizeOptions == null) {
            int width;
            if (iv.getWidth() > 0) {
                width = iv.getWidth();
            } else if (iv.getLayoutParams() != null && iv.getLayoutParams().width > 0) {
                width = iv.getLayoutParams().width;
            } else {
                width = ScreenUtils.getScreenSize(getContext())[0];
            }
            resizeOptions = new ResizeOptions(width, 1);
        }

        ImageRequest request;
        // The two builders differ only in the postprocessor; a null uri is parsed as an empty
        // string.
        if (postprocessor != null) {
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(uri == null ? "" : uri))
                    .setPostprocessor(postprocessor)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setResizeOptions(resizeOptions)
                    .build();
        } else {
            request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(uri == null ? "" : uri))
                    .setResizeOptions(resizeOptions)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build();
        }

        // Passing the view's current controller lets Fresco reuse it; animated images start
        // playing on their own.
        AbstractDraweeController controller = Fresco.getDraweeControllerBuilderSupplier().get().setOldController(iv.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        super.onSubmit(id, callerContext);
                        if (listener != null) {
                            listener.onSubmit();
                        }
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        // 设置宽高比
                        if ((layoutParams.width == -2) ^ (layoutParams.height == -2)) {
                            iv.setAspectRatio(1.0f * imageInfo.getWidth() / imageInfo.getHeight());
                        }
                        // 设置宽高
                        else if (layoutParams.width == -2 && layoutParams.height == -2) {
                            // If both sides wrap, the view takes the image's pixel size.
                            layoutParams.width = imageInfo.getWidth();
                            layoutParams.height = imageInfo.getHeight();
                            iv.setLayoutParams(layoutParams);
                        }
                        if (listener != null) {
                            listener.onSuccess(imageInfo);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        // Clears the tag only if it still holds this uri, so a newer request
                        // started on the same view keeps its tag.
                        if (uri != null && uri.equals(iv.getTag())) {
                            iv.setTag(null);
                        }
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                })
                .build();

        iv.setController(controller);

        // resId <= 0, such as the -1 the loaders pass, leaves the placeholder as it was. Views
        // without rounding stretch it with FIT_XY; rounded views use FIT_CENTER.
        if (resId > 0) {
            ScalingUtils.ScaleType sType;
            if (iv.getHierarchy().getRoundingParams() == null) {
                sType = ScalingUtils.ScaleType.FIT_XY;
            } else {
                sType = ScalingUtils.ScaleType.FIT_CENTER;
            }
            iv.getHierarchy().setPlaceholderImage(iv.getResources().getDrawable(resId), sType);
        }
    }

    // 清除内存缓存
    public void clearMemoryCaches() {
        // Fresco.getImagePipeline is only reached after init has set up the pipeline.
        if (initialized) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
        }
    }

    /**
     * 当系统回调onTrimMemory时调用此方法
     * */
    public void trimMemory(int level) {
        if (pipelineManager != null) {
            pipelineManager.trimMemory(level);
        }
    }

    /**
     * release resources
     * */
    public void releaseResources() {
        if (pipelineManager != null) {
            pipelineManager.releaseResources();
        }
    }

    /**
     * Callback for a single load: onSubmit when the request is submitted, onSuccess with the
     * decoded ImageInfo, and onFailure after the view's tag has been cleared.
     */
    public interface ImageLoadListener{

        void onSubmit();

        void onSuccess(Object object);

        void onFailure();
    }

    /**
     * Empty implementations, so callers override only the callbacks they need.
     */
    public static class ImageLoadListenerAdapter implements ImageLoadListener {

        @Override
        public void onSubmit() {
            // Do nothing
        }

        @Override
        public void onSuccess(Object object) {
            // Do nothing
        }

        @Override
        public void onFailure() {
            // Do nothing
        }
    }
}
