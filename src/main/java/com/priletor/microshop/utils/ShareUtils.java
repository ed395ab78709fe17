/*
 * Downloads a material's picture URLs into the cache directory with MultiPictureDownloader. In the
 * subscriber, it optionally copies them into the album, then routes the share by scene. Scenes 1
 * and 2 first report onWechatLaunch; a single file goes through the ShareService as an image
 * share, and several files go back through ShareCallback.shareFiles. Any other scene only reports
 * success. saveFilesToAlbum and shareFiles also work on their own: the first copies files into
 * ImageSaver's folder, and the second puts files in the media store and opens the system chooser.
 */
package com.priletor.microshop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.calravo.core.utils.file.FileUtils;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.service.ShareService;
import com.priletor.core.network.retrofit.RetrofitManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Shares the pictures of a material: downloads them, saves them to the album, and sends one
 * picture through the share service or several through the system share screen.
 */
public class ShareUtils {

    /** Told how a picture share went. */
    public interface ShareCallback {
        void onShareResult(boolean result, int shareType);

        void onWechatLaunch(int shareType);

        void onDownloadFailed();

        /** Several pictures: the callback sends the files itself. */
        void shareFiles(List<File> files);
    }

    /**
     * @param sceneType   1: WeChat chat, 2: moments, other values: only download (and save)
     * @param saveToAlbum the downloaded pictures are also saved to the album
     */
    public static void shareImages(final List<String> imageUrls, final Activity activity, RetrofitManager retrofitManager,
                                   final ShareService shareService, final int sceneType, final boolean saveToAlbum,
                                   final ShareCallback callback, final String shareDesc) {
        File dir = FileUtils.getCacheDirectory(activity);
        new MultiPictureDownloader(retrofitManager).downloadPictures(imageUrls, dir.getAbsolutePath(), "material")
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) {
                        if (saveToAlbum) {
                            saveFilesToAlbum(activity, files);
                        }
                        if (sceneType != 1 && sceneType != 2) {
                            callback.onShareResult(true, sceneType);
                            return;
                        }
                        callback.onWechatLaunch(sceneType);
                        // One file with no ShareService also falls through to shareFiles. The
                        // service shares by the first URL, not by the downloaded file.
                        if (files.size() == 1 && shareService != null) {
                            ShareData shareData = new ShareData();
                            // an image share; the scene numbers of the share service: 2 chat, 1 moments
                            shareData.setType(1);
                            // For example, sceneType 1 (chat) becomes scene 2, and sceneType 2
                            // (moments) becomes 1.
                            shareData.setShareSceneType(sceneType == 1 ? 2 : 1);
                            shareData.setImgUrl(imageUrls.get(0));
                            shareData.setDesc(shareDesc);
                            shareService.share(shareData);
                        } else {
                            callback.shareFiles(files);
                        }
                        // Reported right after the hand-off, so result is true on every path that
                        // reaches this line.
                        callback.onShareResult(true, sceneType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A download error skips saving and sharing and only reports
                        // onDownloadFailed.
                        callback.onDownloadFailed();
                    }
                });
    }

    /** Copies the files into the album folder and has the media store scan them. */
    public static void saveFilesToAlbum(Context context, List<File> files) {
        File album = new File(ImageSaver.getSavePath(context));
        // The mkdirs result is ignored; if the folder cannot be made, each copy fails and is left
        // out.
        album.mkdirs();
        List<File> saved = new ArrayList<>();
        for (File file : files) {
            File target = new File(album, file.getName());
            try {
                // Each copy keeps the cached file's name inside the album folder.
                FileUtils.saveStreamToFile(new FileInputStream(file), target.getAbsolutePath());
                saved.add(target);
            } catch (Exception e) {
                // a file that cannot be copied is left out
            }
        }
        // Only the copies that succeeded are passed to ImageSaver, and this list may be empty.
        new ImageSaver(context).saveImages(saved);
    }

    /** Opens the system share screen with the files (through the media store). */
    public static void shareFiles(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            try {
                // insertImage copies the file into the media store and returns a content URI
                // string, or null on failure.
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                if (uri != null) {
                    uris.add(Uri.parse(uri));
                }
            } catch (Exception e) {
                // a file the media store refuses is left out
            }
        }
        // With no usable URI, the chooser is not opened at all.
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent chooser = Intent.createChooser(intent, "分享");
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
