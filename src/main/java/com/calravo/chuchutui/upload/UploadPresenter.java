/*
 * Collects the answers of a batch of uploads and returns the URLs of the successful ones to the
 * calling activity. A caller sets the batch size with setUploadCount and then starts each upload
 * through the model. Every outcome callback (success, failure, no response, API error) counts as
 * one answer in onAnswered. When the number of answers reaches the batch size, the collected URLs
 * are copied into the result Intent and the activity finishes. For a recorded video,
 * createVideoUri reserves the file and remembers its path, and uploadRecordedVideo later sends it
 * as a batch of one.
 */
package com.calravo.chuchutui.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.priletor.basebusiness.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads the picked or recorded files and, once each of the batch has answered, hands the URLs
 * of those that succeeded back to the page ("mUploadSuccessImgs") and closes the screen.
 */
public class UploadPresenter extends BasePresenter<UploadContract.UploadView, UploadModel, UploadMediaResponse> {

    /**
     * Filled only by successful answers that carry a non-null URL, so it can end up shorter than
     * uploadCount, or empty.
     */
    private final ArrayList<String> uploadResults = new ArrayList<>();
    private int uploadCount;
    private int answered;
    private String videoPath;

    /**
     * Resets only the answer counter; uploadResults is left as it is (uploadRecordedVideo clears
     * it separately).
     */
    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
        this.answered = 0;
    }

    public ArrayList<String> getUploadResults() {
        return uploadResults;
    }

    /**
     * A new file in the app's external movies directory for the camera to record into, as a content://
     * URI of the app's FileProvider; its path is kept for {@link #getVideoPath}.
     */
    public Uri createVideoUri(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so the app's
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The name comes from the current time in milliseconds, so each call creates a new file
        // name.
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        videoPath = video.getAbsolutePath();
        // The authority must match a FileProvider declared as package name + ".fileprovider";
        // otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", video);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void uploadImage(File file) {
        model.uploadImage(file);
    }

    public void uploadVideo(File file) {
        model.uploadVideo(file);
    }

    public void uploadRecordedVideo(String videoPath) {
        // A batch of one, so the single answer to this upload finishes the screen.
        setUploadCount(1);
        uploadResults.clear();
        uploadVideo(new File(videoPath));
    }

    @Override
    public void onSuccess(UploadMediaResponse response) {
        super.onSuccess(response);
        if (response.hasData() && response.getData().getUrl() != null) {
            uploadResults.add(response.getData().getUrl());
        }
        onAnswered();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        onAnswered();
    }

    @Override
    public void onNoResponse() {
        super.onNoResponse();
        onAnswered();
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        onAnswered();
    }

    /**
     * Example: with uploadCount 3, the first two answers only count up; the third passes the check
     * and returns the list, which is empty if all three failed. With uploadCount 0, the first
     * answer already finishes. Without an activity nothing is returned, but the counter still
     * grows.
     */
    private void onAnswered() {
        answered++;
        Activity activity = getActivity();
        if (answered < uploadCount || activity == null) {
            return;
        }
        Intent data = new Intent();
        // A copy is put into the Intent, so later changes to uploadResults do not reach the
        // returned list.
        data.putExtra("mUploadSuccessImgs", new ArrayList<>(uploadResults));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
