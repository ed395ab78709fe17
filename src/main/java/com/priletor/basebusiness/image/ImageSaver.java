/*
 * Downloads images by URL, writes each as a PNG under external storage and asks the media scanner
 * to index it, reporting through toasts and an optional listener. saveImageWithName and
 * saveImagesFromUrls fetch bitmaps through the HTTP client and hand each one to a SaveBitmapTask,
 * whose worker thread runs writeBitmapToFile; a failed batch download is retried through
 * loadBitmapAsync. The static pendingCount and savedCount are shared by all instances: both public
 * save methods reset them, and writeBitmapToFile reports success when the two become equal.
 */
package com.priletor.basebusiness.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.domain.thirdparty.ThirdPartyCallback;
import com.priletor.core.network.http.builder.GetRequestBuilder;
import com.priletor.core.network.http.builder.RequestBuilder;
import com.priletor.core.network.http.callback.BitmapCallback;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.core.network.http.client.HttpManager;
import com.calravo.core.utils.digest.Md5Util;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.string.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *   责任
 *  保存bitmap到本地
 */

public class ImageSaver {



    /**
     * Static, so it is shared by every instance and holds whatever the latest save call set.
     */
    private static int pendingCount;
    private static int savedCount = 0;
    private Context context;
    /**
     * Created on the first scan and shared by every instance, keeping the context of the instance
     * that created it.
     */
    private static MediaScanner scanner;
    private ThirdPartyCallback listener ;
    private String listenerType;


    private Handler mainHandler;


    private Matrix m = new Matrix();

    public ImageSaver(Context context){
        this.context = context;
    }

    /**
     * The listener and type are read when each result arrives, so changing them mid-request
     * affects the later reports.
     */
    public void setCallback(ThirdPartyCallback listener , String type){
        this.listener = listener;
        this.listenerType = type;
    }

    /**
     * For example, with package com.example.app and a mounted card this returns the storage root
     * followed by /saved/com.example.app/; otherwise it returns a fixed /mnt/sdcard/ path, and
     * both end with a slash.
     */
    public static String getSavePath(Context context) {
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {// 判断是否插入SD卡
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/saved/" + context.getPackageName()+"/";
        } else {
            return  "/mnt/sdcard/";
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned, not a copy; any other drawable is drawn onto a
     * new RGB_565 bitmap of its intrinsic size, which has no alpha channel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static interface LoadCallback{
        void onBitmapLoaded(Bitmap result);
    }

    /**
     * Decoding runs on an AsyncTask worker; the callback then runs on the main thread with the
     * bitmap, or with null if opening or decoding failed.
     */
    public static void loadBitmapAsync(Context context, Uri imageUri,LoadCallback callback) {
        new LoadBitmapTask(context,imageUri,callback).execute();
    }


    private static class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        private final Uri imageUri;
        private final Context context;
        private LoadCallback callback;

        public LoadBitmapTask(Context context, Uri imageUri,LoadCallback callback) {
            this.imageUri = imageUri;
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                InputStream imageStream;
                // Any scheme starting with http, which already covers https, is read through
                // java.net.URL; other schemes go through the ContentResolver. A URI without a
                // scheme makes getScheme return null, and the resulting exception is logged and
                // becomes a null result.
                if (imageUri.getScheme().startsWith("http") || imageUri.getScheme().startsWith("https")) {
                    imageStream = new URL(imageUri.toString()).openStream();
                } else {
                    imageStream = context.getContentResolver().openInputStream(imageUri);
                }
                return BitmapFactory.decodeStream(imageStream);
            } catch (Exception ex) {
                DebugLog.logErrorTagged("ImageUtils", "[asyncLoadImage]BitmapFactory-->" + ex.getMessage());
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
          // Called with null on failure too, so every LoadCallback must accept null.
          callback.onBitmapLoaded(bitmap);
        }
    }


    /**
     * 根据图片地址保存图片
     *
     * @param imageUrl
     */
    public void saveImage(final String imageUrl) {
        saveImageWithName(imageUrl, "");
    }


    /**
     * 根据图片地址保存图片
     *
     * @param imageUrl
     */
    public void saveImageWithName(final String imageUrl, String name) {
        if (context == null || StringUtils.isEmpty(imageUrl)) {
            return;
        }

        // A single download is a batch of one, so its first successful write triggers the success
        // report.
        pendingCount = 1;
        savedCount = 0;

        GetRequestBuilder builder = HttpManager.get();
        builder.url(imageUrl);
        ((RequestBuilder) builder).build().execute(new BitmapCallback() {
            @Override
            public void onResponse(Bitmap response, int id) {
                // Compression and file writing move onto the task's background thread.
                SaveBitmapTask task = new SaveBitmapTask(context,imageUrl,name);
                task.execute(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Single saves are not retried: the user sees the fail toast and the listener gets
                // onCancel.
                if (context != null) {
                    showToast(context, context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
                }

                if(listener!=null){
                    listener.onCancel(listenerType);
                }


            }
        });

    }


    /**
     * 保存一组图片
     */
    public void saveImagesFromUrls(List<String> imageUrls) {
        if (context == null || CollectionUtils.isEmpty(imageUrls)) {
            return;
        }

        // For three URLs pendingCount is 3 and success is reported on the third successful write;
        // a URL listed twice is downloaded and counted twice.
        pendingCount = imageUrls.size();
        savedCount = 0;
        for (final String url : imageUrls) {
            GetRequestBuilder builder = HttpManager.get();
            builder.url(url);
            ((RequestBuilder) builder).build().execute(new BitmapCallback() {
                @Override
                public void onResponse(Bitmap response, int id) {
                    SaveBitmapTask task = new SaveBitmapTask(context,url);
                    task.execute(response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the URL is loaded again through loadBitmapAsync. A null
                    // result there reports cancel, and that batch then never reaches pendingCount.
                    saveImageFromUrl(url, context);
                }
            });

        }
    }

    private void saveImageFromUrl(final String imageUrl, final Context context) {
        saveImageFromUrlWithName(imageUrl,context,"");
    }

    private void saveImageFromUrlWithName(final String imageUrl, final Context context, final String name) {
        // The retry parses the URL as a Uri and reads it directly instead of through the HTTP
        // client.
        loadBitmapAsync(context, Uri.parse(imageUrl), new LoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap result) {
                if(result == null){
                    if(listener!=null){
                        listener.onCancel(listenerType);
                    }
                    return;
                }
                SaveBitmapTask task = new SaveBitmapTask(context,imageUrl,name);
                task.execute(result);


                // The listener gets onCancel as soon as the save task is queued; the write and any
                // onSuccess follow later on the worker thread.
                if(listener!=null){
                    listener.onCancel(listenerType);
                }

            }
        });

    }


    /**
     * Inner class so writeBitmapToFile can reach the saver's listener and shared counters;
     * doInBackground always returns null, so onPostExecute has no file to act on.
     */
    class SaveBitmapTask extends AsyncTask<Bitmap, Void, File> {

        private String imageUrl;
        private Context context;
        private String imageName;

        public SaveBitmapTask(Context context,String imageUrl) {
            this.imageUrl = imageUrl;
            this.context = context;
        }
        public SaveBitmapTask(Context context,String imageUrl,String imageName) {
            this.imageUrl = imageUrl;
            this.context = context;
            this.imageName = imageName;
        }


        @Override
        protected File doInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            writeBitmapToFile(context, bitmap,imageUrl,imageName);
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
        }

    }

    /**
     * Creates the save directory when needed, names the file from name or, when name is empty,
     * from buildFileName of the URL plus .png, writes PNG data, then scans the file and counts it.
     * A non-null bitmap is recycled in every outcome, so callers must not use it after handing it
     * over.
     */
    private void writeBitmapToFile(Context context , Bitmap bitmap, String url,String name) {
        if(bitmap == null){
            if(listener!=null){
                listener.onCancel(listenerType);
            }
            return;
        }
        // If the directory still does not exist, opening the stream below throws
        // FileNotFoundException and the fail path runs.
        File filePath = new File(getSavePath(context));
        if (!filePath.exists() || !filePath.isDirectory()) {
            filePath.mkdirs();
        }
        if(StringUtils.isEmpty(name)){
            name = buildFileName(url)+".png";
        }
        File saveFile = new File(filePath, name);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        boolean isSuccess = false;
        try {
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }
            fos = new FileOutputStream(saveFile);
            bos = new BufferedOutputStream(fos);
            // PNG is lossless, so the quality value has no effect; when compress returns false
            // nothing is counted and no report is made.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            if (isSuccess) {
                savedCount++;
                // Every saved file is scanned; the success toast and listener run once per batch,
                // on the save that completes the count.
                scanMediaFile(saveFile);
                // With pendingCount 2 the first write leaves savedCount at 1 and the second makes
                // them equal; without a context neither the toast nor onSuccess runs.
                if (savedCount == pendingCount) {
                    if (context != null) {
                        showToast(context, context.getResources().getString(R.string.save_picture_success), Toast.LENGTH_SHORT, Gravity.CENTER);
                        if(listener!=null) {
                            listener.onSuccess(listenerType);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // Both I/O failures are handled alike: log the message, show the fail toast and send
            // onCancel.
            DebugLog.logInfo(e.getMessage());

            if (context != null) {
                showToast(context, context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            if(listener!=null) {
                listener.onCancel(listenerType);
            }
        } catch (IOException e) {
            DebugLog.logInfo(e.getMessage());
            if (context != null) {
                showToast(context, context.getResources().getString(R.string.save_picture_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            if(listener!=null) {
                listener.onCancel(listenerType);
            }
        } finally {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }


    /**
     * Posting to a main-looper handler, created on first use, lets the background save tasks show
     * toasts, which need a looper thread.
     */
    public void showToast(final Context context , final String text, final int duration, final int gravity) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        mainHandler.post(new Runnable() {
            public void run() {
                final Toast toast= Toast.makeText(context, text, duration);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        });
    }
    /**
     * 扫描系统媒体库，存图
     */
    public void saveImages(List<File> savedFiles) {
        // Writes nothing itself: it asks the media database to index files already on disk,
        // through the shared MediaScanner and through one scan broadcast per file.
        if (context == null || (savedFiles == null)) {
            return;
        }
        String[] pathArray = new String[savedFiles.size()];
        for (int i = 0; i < savedFiles.size(); i++) {
            pathArray[i] = savedFiles.get(i).getAbsolutePath();
        }
        if (scanner == null) {
            scanner = new MediaScanner(context);
        }
        // Each path is paired with all five MIME types, so one file leads to five scan requests.
        scanner.scanFiles(pathArray, new String[]{
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("webp"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif") });

        for (File file : savedFiles) {
            final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    public void scanMediaFile(File saveFile) {
        if (saveFile == null) {
            return;
        }
        List<File> fileList = new ArrayList<>();
        fileList.add(saveFile);
        saveImages(fileList);
    }

    /**
     * An empty URL falls back to the current time in milliseconds, so such names depend on when
     * the call is made.
     */
    public static String buildFileName(String url) {
        if (StringUtils.isEmpty(url)) {
            return System.currentTimeMillis() + "";
        }

        return Md5Util.md5(url);
    }

  

}
