/*
 * Lets the user pick photos or record a video and passes each chosen file to UploadPresenter for
 * upload. onInit restores the request type and a JSON query from the saved state. loadData then
 * opens either the photo picker or the camera, asking for camera permission first on Android 6.0
 * and later. Results come back through onActivityResult: handlePickedUri turns picked items into
 * file paths and uploads them as image or video by extension type, while a recording is uploaded
 * from the path the presenter gave before capture. Tapping the background closes the activity.
 */
package com.calravo.chuchutui.upload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.R;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.string.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadImageActivity extends BaseActivity<UploadPresenter> implements UploadContract.UploadView{


    private FrameLayout uploadContainer;
    private final String TAG = UploadImageActivity.class.getSimpleName();
    private int requestType;//请求类型
    private int maxImageNum;//最多图片数量
    /**
     * A value of 0 opens the picker on the album and 1 on the camera; any other value enables
     * neither.
     */
    private int sourceType;
    /**
     * Path of the file the camera writes to; it is taken before capture and checked when the
     * recording returns.
     */
    private String videoPath;
    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_image;
    }

    @Override
    public void onInit(Bundle savedInstanceState, boolean isRecreate) {
        super.onInit(savedInstanceState, isRecreate);
        // Fields are read only from a saved state; with none, requestType stays 0 and loadData
        // opens nothing.
        if (savedInstanceState == null) {
            return;
        }

        requestType = savedInstanceState.getInt("request_type");
        // The "query" string is JSON such as {"max_img_num":9,"source_type":0}, which allows up to
        // nine album photos; getIntValue yields 0 for a missing key.
        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(savedInstanceState.getString("query"));
        if (jo == null) {
            return;
        }
        maxImageNum = jo.getIntValue("max_img_num");
        sourceType = jo.getIntValue("source_type");

    }



    @Override
    public void initViews() {
        uploadContainer = (FrameLayout)findViewById(R.id.bg_upload);
    }

    @Override
    public void loadData() {

        // 5：打开照片选择界面，6：录制视频
        if (requestType == 5) {
            // onActivityResult reads this selection for request code 233 from the
            // "SELECTED_PHOTOS" extra; gifs and preview are off and picked images are compressed.
            PhotoPicker.builder()
                    .setMaxCount(maxImageNum)
                    .setFromAlbum(sourceType == 0 ? true : false)
                    .setShowGif(false)
                    .setPreviewEnabled(false)
                    .setFromCamera(sourceType == 1 ? true : false)
                    .setGridColumnCount(4)
                    .setCompress(true)
                    .start(getActivity());

        } else if (requestType == 6) {
            // 打开录像功能，同时设置录像最长时间30s
            try {
                // A missing SD card only shows a toast, and the activity stays open.
                if (StorageUtils.isSdCardAvailable()) {
                    // Below Android 6.0 capture starts at once. From 6.0 on, without CAMERA
                    // granted, a request with code 1000 is made, and onRequestPermissionsResult
                    // starts capture if the permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //先判断是否有权限。
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //申请相机权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1000);
                        }else
                            startVideoCapture();
                    }else
                        startVideoCapture();



                } else {
                    //没有sdcard的情况
                    ToastUtils.showToast(getActivity(), R.string.im_sd_card_does_not_exist);
                }
            } catch (Exception e) {
                // Any failure while starting capture is reported as a camera-open error.
                ToastUtils.showToast(getActivity(), R.string.im_open_camera_failed);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // An empty result array counts as a denial: a long toast asks the user to enable
            // camera access in app management, and the activity stays open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                //同意了权限申请
                startVideoCapture();
            else {
                Toast.makeText(getActivity(), "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();

            }
        }

    }

    private void startVideoCapture() {
        // The output URI comes from the presenter, which also keeps the path of its file, so that
        // the result handler can find the recorded file.
        Uri uri = presenter.createVideoUri(AppApplication.getAppContext());
        Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Recording stops after 30 seconds; a quality value of 1 asks for high quality.
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Must be read after createVideoUri above so that it names the file that URI points to.
        videoPath = presenter.getVideoPath();
        // onActivityResult matches request code 4353 to find the recording.
        getActivity().startActivityForResult(videoIntent, 4353);

    }

    @Override
    public void initListeners() {
        uploadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "activity callback success" + "||requestCode :"+requestCode + "||resultCode" + ":" + resultCode);
        // No data or an empty selection closes the activity without uploading.
        if (requestCode == 233){
            if (data == null){
                finish();
                return;
            }


            ArrayList<Photo> uris = (ArrayList<Photo>)data.getSerializableExtra("SELECTED_PHOTOS");
            if (CollectionUtils.isEmpty(uris)){
                finish();
                return;
            }


            hideContent();


            // The count is set and old results are cleared before any upload starts, so the
            // presenter tracks only this batch.
            presenter.setUploadCount(uris.size());
            presenter.getUploadResults().clear();

            // The first item's type decides the whole batch: for images every item is uploaded,
            // for a video only the first.
            if (uris.get(0).getType().equals(Photo.MIMETYPE.IMAGE)){
                for (Photo entity : uris){
                    Uri uri = Uri.parse(entity.getPath());
                    handlePickedUri(uri);
                }
            } else if (uris.get(0).getType().equals(Photo.MIMETYPE.VIDEO)){
                Uri uri = Uri.parse(uris.get(0).getPath());
                handlePickedUri(uri);
            }
        } else if ( requestCode == 4353) {
            // Success is judged only by whether a file exists at videoPath, not by resultCode; a
            // blank path or an absent file shows a toast and closes the activity.
            if (StringUtils.isBlank(videoPath)
                    || !new File(videoPath).exists()) {
                //视频文件无效
                ToastUtils.showTextToast(getActivity(), "视频文件无效");
                finish();
                return;
            }
            presenter.uploadRecordedVideo(videoPath);
        }
    }

    private void handlePickedUri(Uri uri){
        if (uri == null){
            return;
        }
        // The URI is resolved to a filesystem path; an empty path is logged and the item is
        // skipped.
        final String path = UriUtil.getPath(this, uri);
        if (StringUtils.isEmpty(path)) {
            Logger.error(TAG, "path is empty");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            int fileType = ExtensionTypeMapper.getFileType(file);
            // Type 1 uploads as an image and type 2 as a video; any other type is skipped without
            // a message.
            if (fileType == 1) {

                Logger.info(TAG, "fileType :ExtensionTypeMapper.IMAGE" + file);

                presenter.uploadImage(file);
            } else if (fileType == 2) {
                Logger.info(TAG, "fileType :ExtensionTypeMapper.VIDEO" + file);
                presenter.uploadVideo(file);
            }

        } else {
            // A missing file shows a message and closes the activity.
            showMessage("文件不存在");
            getActivity().finish();
        }
    }


}
