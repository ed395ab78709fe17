/*
 * Downloads share images into a local cache directory and hands them to WeChat, QQ or QZone
 * through a send intent. startShare stores the URLs, text and target type, skips URLs whose PNG is
 * already cached, and calls loadImage for the rest. Each bitmap, fetched over HTTP or loaded
 * locally as a fallback, is written by a background SaveBitmapTask. Files are named by the MD5 of
 * their URL plus .png, which lets getMatchedUris return them in URL order. In one-key mode doShare
 * runs once the static savedCount reaches imageCount. Missing-app errors appear as toasts through
 * the handler.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ThirdPartyCallback;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.widget.LoadingDialogHelper;
import com.priletor.core.BaseApplication;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.network.http.builder.RequestBuilder;
import com.priletor.core.network.http.builder.GetRequestBuilder;
import com.priletor.core.network.http.callback.BitmapCallback;
import com.priletor.core.network.http.client.HttpManager;
import com.calravo.chuchutui.config.ShareStorage;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.digest.Md5Util;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.system.ClipboardUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MutiShareHelper {

    /**
     * Shared by all instances; getCacheDirPath rebuilds it from the storage root if it becomes
     * empty.
     */
    public static String cacheDirPath = StorageUtils.getRootPath(BaseApplication.getInstance()) + "mutishare/";
    /**
     * Created lazily by ensureCacheDir; startShare calls that before any image is saved, and
     * saveBitmap relies on this field being set.
     */
    private File cacheDir;
    private Context context;
    /**
     * Full ordered URL list copied in startShare; it must be set before shareImages,
     * shareToMoments or a checked shareFiles call reaches getMatchedUris with files, and its order
     * is the order of the shared images.
     */
    private List<String> imageUrls;
    private String description;
    private int shareType;
    /**
     * Number of images still to download for the current share; startShare sets it to the uncached
     * count, and onImageSaved compares it with savedCount.
     */
    private int imageCount;
    private boolean showTopHint = true;
    /**
     * Static, so every instance shares one counter; only initLoadingDialog resets it to 0, so that
     * call comes before startShare for the count to start from zero.
     */
    private static int savedCount;
    private ThirdPartyCallback shareListener;
    /**
     * Handed unchanged to each onSuccess, onCancel and onFailure call on the listener.
     */
    private String callbackType;
    private String loadingText;
    /**
     * In one-key mode startShare shows the loading dialog, and doShare fires automatically after
     * the last save.
     */
    private boolean oneKeyShare;
    private LoadingDialogHelper loadingDialog;
    /**
     * Holds the last result of parseShareData; startShare takes its data as a parameter and does
     * not read this field.
     */
    private MutiShareData shareData;

    public void setShowTopHint(boolean showTopHint) {
        this.showTopHint = showTopHint;
    }

    /**
     * A null context is allowed; getContext then falls back to the application instance.
     */
    public MutiShareHelper(Context mContext, boolean isOneKeyShare) {
        context = mContext;
        this.oneKeyShare = isOneKeyShare;
    }

    public void setLoadingText(String loadingStr) {
        this.loadingText = loadingStr;
    }

    public void setShareListener(ThirdPartyCallback mLoadImageListener, String type) {
        this.shareListener = mLoadImageListener;
        this.callbackType = type;
    }

    /**
     * Resets the shared savedCount; call it before startShare so the saves of a new share are
     * counted from zero.
     */
    public void initLoadingDialog() {
        savedCount = 0;
        if (!oneKeyShare && oneKeyShare) {
            loadingDialog = new LoadingDialogHelper(getContext());
        }
    }

    /**
     * Sends each image in imageFile whose name matches an entry of imageUrls to WeChat's timeline
     * screen in one multi-send, and copies the description to the clipboard. A null directory does
     * nothing, and a missing WeChat shows a toast.
     */
    public void shareToMoments(Context context, String description, File imageFile){
        if(imageFile == null){
            return;
        }
        if(!AppIds.isWeChatInstalled(getContext())){
            handler.sendMessage(handler.obtainMessage(1, "微信未安装"));
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // listFiles returns null for a non-directory; getMatchedUris turns null or empty input
        // into an empty list.
        File[] files = imageFile.listFiles();
        ArrayList<Uri> shareImageList = getMatchedUris(files);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shareImageList);
        intent.putExtra("Kdescription",description);
        //复制文案到剪贴板
        if(context instanceof Activity){
           ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardUtils.copyToClipboard(getContext(), description);
                    }
                });

         }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is set only in that case.
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 分享多张图片
     *
     * @param context
     * @param type     1 : 微信好友 ,2 : 微信朋友圈 , 3 : QQ , 4 : QQ空间
     * @param text     分享的文案信息
     * @param imageFile
     */
    public  void shareImages(Context context, int type, String text, File imageFile) {

        // A null directory is ignored; otherwise every file in it goes through URL matching
        // (isCheck true), so cache files that match no entry of imageUrls are not shared.
        if(imageFile == null){
            return;
        }
        File[] files = imageFile.listFiles();
        shareFiles(context, type, text, files, true);
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent for the files and points it at the app chosen by
     * type. With isCheck the files are filtered and ordered by imageUrls; otherwise every file is
     * sent in array order. A missing target app shows a toast and returns before startActivity.
     */
    public void shareFiles(Context context, int type, String text, File[] files, boolean isCheck) {
        ArrayList<Uri> shareImageList;
        if (isCheck) {
            shareImageList = getMatchedUris(files);
        } else {
            shareImageList = toUriList(files);
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("image/*");
        ArrayList<String> s = new ArrayList<>();
        s.add(text);
        sendIntent.putExtra(Intent.EXTRA_TEXT, s);
        sendIntent.putExtra(Intent.EXTRA_STREAM, shareImageList);
        switch (type) {
            case 1: // 微信好友
                // what=1 is the only message the handler turns into a toast.
                if(!AppIds.isWeChatInstalled(getContext())){
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "微信未安装";
                    handler.sendMessage(msg);
                    return;
                }
                if(context instanceof Activity){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the UI thread because doShare can reach this method from
                            // the SaveBitmapTask background thread.
                            ClipboardUtils.copyToClipboard(getContext(), text);
                        }
                    });

                }
                // The text goes both to the clipboard and to the Kdescription extra on the intent.
                sendIntent.putExtra("Kdescription",text);
                sendIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case 2: // 微信朋友圈
                if(!AppIds.isWeChatInstalled(getContext())){
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "微信未安装";
                    handler.sendMessage(msg);
                    return;
                }
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike case 1, an empty text is neither copied nor toasted here.
                            if (!TextUtils.isEmpty(text)) {
                                ClipboardUtils.copyToClipboard(getContext(), text);
                                ToastUtils.show(context, "文案已复制");
                            }
                        }
                    });
                }
                // The timeline case sends a single image: the action becomes ACTION_SEND and
                // EXTRA_STREAM is replaced by the last URI, for example the third of three. The
                // ClipData block below is skipped for ACTION_SEND.
                sendIntent.setAction(Intent.ACTION_SEND);
                ArrayList<Uri> shareQrUrl=new ArrayList<>();
                // With no URIs, the list placed in EXTRA_STREAM earlier stays in place.
                if(!CollectionUtils.isEmpty(shareImageList)){
                    shareQrUrl.add(shareImageList.get(shareImageList.size() - 1));
                    sendIntent.putExtra(Intent.EXTRA_STREAM, shareQrUrl.get(0));
                }
                sendIntent.putExtra("Kdescription",text);
                sendIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;

            case 3: // QQ
                if(!AppIds.isQQInstalled(getContext())){
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "qq未安装";
                    handler.sendMessage(msg);
                    return;
                }
                // QQ and QZone get no text other than the EXTRA_TEXT list set above.
                sendIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case 4: // QQ空间
                if(!AppIds.isQZoneInstalled(getContext())){
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "qq空间未安装";
                    handler.sendMessage(msg);
                    return;
                }
                sendIntent.setClassName("com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            default:
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = "type类型错误";
                handler.sendMessage(msg);
                break;
        }
        if (!(context instanceof Activity)) {
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // the one-item EXTRA_TEXT list keeps the platform from moving N streams into ClipData, so
        // the streams are put there here, with the read grant
        if (Intent.ACTION_SEND_MULTIPLE.equals(sendIntent.getAction()) && !shareImageList.isEmpty()) {
            // Example: three URIs give a ClipData with three items, the first from newRawUri and
            // two added in the loop; the read grant then covers all three.
            ClipData clip = ClipData.newRawUri(null, shareImageList.get(0));
            for (int i = 1; i < shareImageList.size(); i++) {
                clip.addItem(new ClipData.Item(shareImageList.get(i)));
            }
            sendIntent.setClipData(clip);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(sendIntent);
    }

    /**
     * Converts each file to a FileProvider URI in array order, with no filtering by name.
     */
    private ArrayList<Uri> toUriList(File[] files) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            uriList.add(getImageUri(context, files[i]));
        }
        return uriList;
    }

    /**
     * 分享图片地址排序
     *
     * @param orgFileList
     */
    private ArrayList<Uri> getMatchedUris(File[] orgFileList) {

        // Null or empty input gives an empty list before imageUrls is touched.
        if (null == orgFileList || orgFileList.length <= 0) {
            return new ArrayList<>();
        }
        ArrayList<Uri> shareImageList = new ArrayList<>();
        // The outer loop over imageUrls fixes the order. With imageUrls [a, b] and files
        // [md5(b).png, md5(a).png, x.png] the result is [uri(a), uri(b)], and x.png is left out. A
        // URL listed twice yields its URI twice.
        for (String url : imageUrls) {
            for (File file : orgFileList) {
                if ((getFileName(url) + ".png").equals(file.getName())) {
                    shareImageList.add(getImageUri(context, file));
                }
            }
        }
        return shareImageList;
    }

    /**
     * 下载图片，失败时改用本地加载
     *
     * @param imageUrl
     */
    public void loadImage(final String imageUrl) {

        // An empty URL is dropped here without touching savedCount or the listener.
        if(StringUtils.isEmpty(imageUrl)) {
            return;
        }

        // HTTP GET through HttpManager; the callback either saves the bitmap or falls back to
        // loadLocalImage.
        GetRequestBuilder requestBuilder = HttpManager.get();
        requestBuilder.url(imageUrl);
        ((RequestBuilder)requestBuilder).build().execute(new BitmapCallback() {

            @Override
            public void onResponse(Bitmap response, int id) {
                // A null bitmap is treated like an error, and the URL is then tried as a local
                // Uri.
                if(response == null) {
                    loadLocalImage(imageUrl);
                    return;
                }
                SaveBitmapTask task = new SaveBitmapTask(imageUrl);
                task.execute(response);
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                DebugLog.logErrorTagged("mutiShareHelper", exception.toString());
                loadLocalImage(imageUrl);
            }
        });

    }

    /**
     * Loads the URL, parsed as a Uri, through ImageSaver; a loaded bitmap goes to the same
     * SaveBitmapTask as a downloaded one.
     */
    private void loadLocalImage(final String imageUrl) {
            ImageSaver.loadBitmapAsync(getContext(), Uri.parse(imageUrl), new ImageSaver.LoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap result) {
                    if(result == null) {
                        // A failed local load reports cancel and closes the loading dialog.
                        onImageFailed();
                        return;
                    }
                    SaveBitmapTask task = new SaveBitmapTask(imageUrl);
                    task.execute(result);
                }
            });
    }

    /**
     * Runs saveBitmap off the main thread. The resulting File is always null and onPostExecute
     * adds nothing, so outcomes are reported only through onImageSaved and onImageFailed.
     */
    class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {
        private String imageUrl;

        public SaveBitmapTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected File doInBackground(Bitmap... params) {
            saveBitmap(params[0], imageUrl);
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
        }
    }

    /**
     * Writes the bitmap as a PNG named after the MD5 of the URL in the cache directory, then
     * counts it or reports failure. The bitmap is recycled in finally, so it cannot be used after
     * this call.
     */
    private void saveBitmap(Bitmap bitmap, String imageUrl) {
        if(bitmap == null) {
            return;
        }
        File cropFile = new File(getCacheDirPath(), getFileName(imageUrl) + ".png");
        // The directory is created only when the target file is missing; an existing file is
        // overwritten by the FileOutputStream.
        if (!cropFile.exists()) {
            cacheDir.mkdirs();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(cropFile));
            // PNG is lossless, so the quality value 100 has no effect.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            // 保存成功
            if(isSuccess) {
                // Counted only on a successful compress; one failed image keeps savedCount below
                // imageCount, so doShare never runs and cancel is reported instead.
                savedCount++;
                onImageSaved();
            } else {
                onImageFailed();
            }
        } catch (FileNotFoundException e) {
            DebugLog.logInfo(e.getMessage());
            onImageFailed();
        } catch (IOException e) {
            DebugLog.logInfo(e.getMessage());
            onImageFailed();
        } finally {
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Posted to the handler, so the listener and dialog are touched on the handler's thread rather
     * than the save thread.
     */
    private void onImageFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(shareListener != null) {
                    shareListener.onCancel(callbackType);
                }
                if(oneKeyShare && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * doShare fires only on the save that brings savedCount up to imageCount, for example the
     * second of two; outside one-key mode, or without a dialog, nothing is shared here.
     */
    private void onImageSaved() {
        if(savedCount == imageCount && oneKeyShare && loadingDialog != null) {
            doShare();
        }
    }

    /**
     * Reports success, closes the dialog in one-key mode, then shares the cached files that match
     * imageUrls, using shareType and description from startShare. It is called from onImageSaved
     * on the save thread, or directly by startShare when nothing needs downloading.
     */
    public void doShare() {
        if(shareListener != null) {
            shareListener.onSuccess(callbackType);
        }
        if(oneKeyShare && loadingDialog != null) {
            loadingDialog.dismiss();
        }
        DebugLog.logVerbose("end-time:" + System.currentTimeMillis() / 1000);
        shareImages(getContext(), shareType, description, getCacheDir());
    }
    /**
     * Creates the directory object only once; mkdirs runs only when the path is missing or is not
     * a directory.
     */
    private File ensureCacheDir() {
        if(cacheDir == null) {
            cacheDir = new File(getCacheDirPath());
            if(!cacheDir.exists() || !cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        }

        return cacheDir;
    }

    /**
     * Rebuilds the static path from the storage root whenever it is empty.
     */
    public String getCacheDirPath() {
        if(StringUtils.isEmpty(cacheDirPath)){
            cacheDirPath = StorageUtils.getRootPath(BaseApplication.getInstance()) + "mutishare/";
        }
        return cacheDirPath;
    }

    /**
     * Falls back to the application instance when no context was passed, and stores it for later
     * calls.
     */
    public Context getContext() {
        if(this.context == null) {
            this.context = BaseApplication.getInstance();
        }

        return this.context;
    }

    public File getCacheDir() {
        if(cacheDir == null){
           return ensureCacheDir();
        }
        return cacheDir;
    }


    /**
     * Parses the JSON into MutiShareData with JsonUtils and keeps the result in shareData.
     */
    public MutiShareData parseShareData(String jsonString) {
        shareData = JsonUtils.fromJson(jsonString, MutiShareData.class);
        return this.shareData;
    }

    public void startShare(final MutiShareData data) {

        // Null data or an empty image list reports onFailure and stops before the dialog appears.
        if(null == data || CollectionUtils.isEmpty(data.getShareImg())) {
            if(shareListener != null) {
                shareListener.onFailure(callbackType);
            }
            return;
        }
        setLoadingText(data.getLoadingStr());
        setShowTopHint(data.isShowTopHint());
        //如果是一键式分享
        if(oneKeyShare) {
            // The dialog is reused across shares on this helper; doShare or onImageFailed
            // dismisses it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogHelper(getContext());
            }

            loadingDialog.show(this.showTopHint, this.loadingText);
        }

        // Overwritten by the filter step below with the count still to download.
        this.imageCount = data.getShareImg().size();
        final List<String> urlList = data.getShareImg();
        // Copied before filterExistingUrls, which removes cached URLs from urlList itself;
        // imageUrls keeps the full list for matching and ordering at share time.
        imageUrls = new ArrayList<>();
        imageUrls.addAll(urlList);
        description = data.getDescription();
        shareType = data.getType();
        // The cache directory object must exist before filterExistingUrls lists it and before
        // saveBitmap writes into it.
        ensureCacheDir();
        ShareStorage.setMultiShareDescription(getContext(), data.getDescription());
        List<String> newList = this.filterExistingUrls(urlList);
        // Example: three URLs with one already cached leave imageCount at 2, so doShare runs after
        // the second save.
        imageCount = newList.size();
        DebugLog.logVerbose("start-time:" + System.currentTimeMillis() / 1000);

        // Everything is already cached, so the share starts at once without downloads.
        if(newList.size() == 0) {
            this.doShare();
        } else {
            for (String url : newList) {
                this.loadImage(url);
            }
        }

    }

    /**
     * Returns urlList minus the URLs whose PNG is already in the cache; it mutates and returns the
     * same list. Any exception while listing yields an empty list, which startShare treats as
     * nothing to download.
     */
    private List<String> filterExistingUrls(List<String> urlList) {
        if(CollectionUtils.isEmpty(urlList)) {
            return new ArrayList<>();
        }
        List<String> tempList = new ArrayList<>();
        File file = getCacheDir();
        try {
            String[] fileArray = file.list();
            for(String s : fileArray) {
                for(String url: urlList) {
                    // 如果本地已有此文件，则将该文件的地址缓存起来
                    if((getFileName(url) + ".png").equals(s)) {
                        tempList.add(url);
                    }
                }
            }
            urlList.removeAll(tempList);
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return urlList;
    }

    /**
     * The MD5 of the URL names the cached file; an empty URL gets the current time in milliseconds
     * instead, so its name differs between calls.
     */
    private String getFileName(String imageUrl) {
        if(StringUtils.isEmpty(imageUrl)) {
            return "" + System.currentTimeMillis();
        }
        return Md5Util.md5(imageUrl);
    }

    /**
     * The file as a content:// URI of the app's FileProvider, which the app the share is sent to may
     * read.
     */
    public static Uri getImageUri(Context context, File imageFile) {
        // The authority is the package name plus .fileprovider; getUriForFile throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the helper, and
     * that thread must have a Looper. Only what=1 with a non-null context shows msg.obj as a short
     * toast.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1&&context!=null){
                Toast.makeText(context, (CharSequence) msg.obj,Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };

}
