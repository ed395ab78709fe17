/*
 * Installs a tab skin. The skin comes as a zip that is downloaded, checked and unpacked, and it is
 * driven by a SettingsData sent in the start intent under "skin_data". onStartCommand runs
 * applySkinData on an RxJava io thread. That method compares the skin's md5, its download URL and
 * its validity window with the md5 stored under "skin_zip_md5", then wipes the skin directory,
 * reports files that are already present, or starts a download. FileDownloader's success callback
 * calls checkAndInstall, which verifies the md5, unzips and posts a SkinEvent. The service stops
 * itself on several end paths, and onDestroy cancels any running download.
 */
package com.calravo.chuchutui.skin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.priletor.imgroupchat.http.download.FileDownloader;
import com.calravo.chuchutui.AppContext;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.main.skin.SkinEvent;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.file.FileUtils;
import com.calravo.core.utils.file.ZipUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.digest.Md5Util;
import com.calravo.core.utils.string.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 换肤Service 用下载文件的方式进行换肤
 */
public class SkinService extends Service {
    private static final String TAG = "SkinService";

    /**
     * Holds only the most recent downloader, which onDestroy cancels.
     */
    private FileDownloader downloader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(TAG, "service onBind");
        // The service is only started: binding returns null, so callers use startService with a
        // "skin_data" extra.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "skin service onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "skin service onDestroy()");
        if (downloader != null) {
            downloader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Logger.info(TAG, "skin service onStartCommand()");
        //没有皮肤数据时不做处理
        if (intent == null || intent.getSerializableExtra("skin_data") == null) {
            // Without skin data, nothing is scheduled and the base Service return value is used.
            return super.onStartCommand(intent, flags, startId);
        }
        // just("") is a placeholder item that makes map run applySkinData on the io scheduler; the
        // final intent is read again inside.
        Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return applySkinInBackground(s);
                    }

                    public String applySkinInBackground(String s) throws Exception {
                        Logger.info(TAG, "map:" + Thread.currentThread().getName());
                        applySkinData(intent.getSerializableExtra("skin_data"));
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Logger.info(TAG, "Consumer:" + Thread.currentThread().getName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Returns at once, while the skin work carries on in the background.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化动态皮肤
     * 1.文件是否已存在
     * 2.文件是否需要删除
     * 3.是否需要下载对应文件
     */

    private void applySkinData(Serializable skinData) {
        //删除之前的皮肤包 停止SKIN服务
        if (skinData == null) {
            // Null data clears the skin directory and ends the service.
            deleteSkin();
            //如果没有需要下载的皮肤包，或皮肤包文件已经被删除则不下载
            stopSelf();
            return;
        }

        // Data of any other Serializable type matches no branch, so nothing happens and the
        // service keeps running.
        if (skinData instanceof SettingsData) {
            SettingsData settingData = (SettingsData) skinData;
            if (settingData == null || settingData.getTab_info() == null || settingData.getTab_info().getSkin() == null) {
                //删除之前的皮肤包
                deleteSkin();
                //如果没有需要下载的皮肤包，或皮肤包文件已经被删除则不下载
                stopSelf();
                return;
            }

            SettingsData.TabInfo.Skin skin = settingData.getTab_info().getSkin();
            // A skin without an md5 or a download URL counts as no skin: old files are removed and
            // the service stops.
            if (skin == null || StringUtils.isEmpty(skin.getMd5()) || StringUtils.isEmpty(skin.getDownload())) {
                //删除之前的皮肤包
                deleteSkin();
                //如果没有需要下载的皮肤包，或皮肤包文件已经被删除则不下载
                stopSelf();
                return;
            }
            //有皮肤下载 需要更新皮肤文件
            if (isSkinUpdateNeeded(skin)) {
                //设置新皮肤的md5
                AppContext.getInstance().getPreferences().putString("skin_zip_md5", skin.getMd5());
                //判断文件是否存在，否则下载对应文件包
                if (!areSkinFilesPresent()) {
                    //删除之前的皮肤包
                    deleteSkin();
                    //更新皮肤
                    downloadSkin(skin.getDownload(), skin.getMd5());
                    return;
                } else {//如果皮肤包存在的话,通知皮肤更新,然后停止服务
                    // All files are present, so only the event is posted and no download is made.
                    notifySkinReady();
                    stopSelf();
                    return;
                }
            } else {
                // Reached when the md5 differs from the stored one or the time is outside the
                // window. For example, with stored "abc", new "def", begin 1000, end 2000 and now
                // 1500, the directory is deleted and the new package is downloaded. If now is
                // outside the window, only the deletion happens and the service is not stopped
                // here.
                deleteSkin();
                //在有效期内还在使用新皮肤包 这里重新下载该皮肤包
                long current = System.currentTimeMillis() / 1000;
                if (isWithinValidPeriod(current, skin)) {
                    downloadSkin(skin.getDownload(), skin.getMd5());
                    return;
                }
            }
        }
    }

    /**
     * 通知皮肤更新
     */
    private void notifySkinReady() {
        // Posted on the default EventBus from an io thread; each subscriber's thread mode decides
        // where it is delivered.
        SkinEvent skinEvent = new SkinEvent();
        skinEvent.setSkinFileSucces(true);
        EventBus.getDefault().post(skinEvent);
    }

    /**
     * 判断底部tab的皮肤文件是否都存在
     *
     * @return true 存在
     */
    public static boolean areSkinFilesPresent() {

        SettingsData data = AppContext.getInstance().getSettingsProvider().getSettingsData();
        if (data == null || data.getTab_info() == null
                || CollectionUtils.isEmpty(data.getTab_info().getBottom_tab())) {
            return false;
        }

        for (SettingsData.TabInfo.TabItem tabModel : data.getTab_info().getBottom_tab()) {
            // Icon names are appended directly to getSkinDir, which already ends with a separator.
            File file = new File(getSkinDir() + tabModel.getIcon_name());
            if (!file.exists()) {
                return false;
            }
            file = new File(getSkinDir() + tabModel.getChecked_icon_name());
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下载对应的文件包
     */
    private void downloadSkin(String dowload, final String md5) {
        // The flag is set here and cleared in both onSuccess and onFailure.
        AppContext.getInstance().setSkinDownloading(true);
        File skin = new File(getSkinDir());
        if (!skin.exists()) {
            skin.mkdirs();
        }
        // Every download writes to the same zip path, replacing any earlier package.
        downloader = new FileDownloader(AppContext.getInstance().getContext(), getSkinPackagePath(), new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String url) {
                Logger.info(TAG, "downLoad success || url:" + url);
                // checkAndInstall only schedules its work on io, so the flag is cleared before
                // verifying and unzipping finish.
                checkAndInstall(md5);
                AppContext.getInstance().setSkinDownloading(false);
            }

            @Override
            public void onFailure(String url, String reason) {
                Logger.error(TAG, "downLoad failed || reason:" + reason);
                // An empty stored md5 lets isSkinUpdateNeeded accept this skin on the next start.
                AppContext.getInstance().getPreferences().putString("skin_zip_md5", "");
                AppContext.getInstance().setSkinDownloading(false);
                stopSelf();
            }

            @Override
            public void onProgress(String url, long current, long length, String percent) {
                Logger.info(TAG, "downLoading || percent:" + percent);
            }

            @Override
            public void onStart(String url) {
                Logger.info(TAG, "downLoadStart || url:" + url);
            }
        });
        downloader.start(dowload);
    }

    /**
     * 下载之后,检查MD5
     */
    private void checkAndInstall(final String md5) {
        // Both schedulers are io, so hashing and unzipping stay off the main thread. The
        // consumer's parameter carries the same md5 that was passed in.
        Observable.just(md5)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String md5) throws Exception {
                        //下载完成之后，校验md5（忽略大小写）
                        String fileMd5 = Md5Util.getFileMd5(getSkinPackagePath()).toLowerCase();//文件md5
                        //md5不同则删除皮肤目录
                        if (md5.toLowerCase().equals(fileMd5)) {
                            AppContext.getInstance().getPreferences().putString("skin_zip_md5", md5);
                            //解压
                            if (decompressPackage(getSkinPackagePath())) {
                                //发布换肤, 通知皮肤更新
                                notifySkinReady();
                            } else {
                                Logger.error(TAG, "decompress zip failed");
                            }

                        } else {
                            Logger.error(TAG, "md5 is invalid");
                            // On a mismatch only the skin directory is removed; the zip stays at
                            // getSkinPackagePath.
                            deleteSkin();
                        }
                        // The service stops whether the check and the unzip succeeded or not.
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(TAG, "deal file failed,error:" + (throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage()));
                        deleteSkin();
                        stopSelf();
                    }
                });
    }

    /**
     * 解压缩下载的文件包
     */
    private boolean decompressPackage(String packagePath) {

        try {
            // The old skin is cleared first, and the zip is extracted into the app directory root.
            // Tab icons are then looked up only under its "skin" folder.
            deleteSkin();
            ZipUtils.unzip(packagePath, FileUtils.getAppDirPath(getApplicationContext()));
            return true;
        } catch (Exception e) {
            Logger.info(TAG, "decompressPackage failed" + e.getMessage());
            return false;
        }
    }

    /**
     * 删除已有的素材文件包
     */
    private void deleteSkin() {
        try {
            // An IOException is only logged, so callers carry on as though the deletion had
            // happened.
            FileUtils.deleteDir(getSkinDir());
        } catch (IOException e) {
            Logger.info(TAG, "delete skin failed" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取素材包解压目录
     */
    private static String getSkinDir() {
        // Static so that areSkinFilesPresent can use it; it takes its context from the core
        // AppContext rather than from the service.
        return FileUtils.getAppDirPath(com.priletor.core.AppContext.getContext())
                + "skin" + File.separator;
    }

    /**
     * 获取素材包下载路径
     */
    private String getSkinPackagePath() {
        // The zip sits beside the skin directory, not inside it, so deleteSkin does not remove it.
        return FileUtils.getAppDirPath(getApplicationContext())
                + "skinPackage.zip";
    }

    /**
     * 判断需不需要更新皮肤
     *
     * @param skin 新皮肤包的信息
     */
    private boolean isSkinUpdateNeeded(SettingsData.TabInfo.Skin skin) {
        // A null skin, or one without an md5 or URL, never counts as an update.
        if (skin == null || StringUtils.isEmpty(skin.getMd5()) || StringUtils.isEmpty(skin.getDownload())) {
            return false;
        }
        //获取皮肤md5
        String skinMd5 = AppContext.getInstance().getPreferences().getString("skin_zip_md5", "");
        // Example: with a stored md5 of "" and now inside the window, the result is true; with a
        // stored "ABC" and a new "abc", it is also true; with a stored "abc" and a new "def", it
        // is false.
        long current = System.currentTimeMillis() / 1000;
        String md5 = skin.getMd5();

        //未记录皮肤md5或与新皮肤包md5一致，并且在有效期内
        return (StringUtils.isEmpty(skinMd5) || skinMd5.equalsIgnoreCase(md5))
                && isWithinValidPeriod(current, skin);
    }

    /**
     * Inclusive at both ends: with begin 100 and end 200, times 100 and 200 pass and 201 fails.
     */
    private boolean isWithinValidPeriod(long current, SettingsData.TabInfo.Skin skin) {
        return current >= skin.getBegin_time() && current <= skin.getEnd_time();
    }

}
