/*
 * Drives the file-list screen. The paging state in page, hasNext and loading is changed only by
 * load; the first page loads after creation and replaces the list, and later pages are appended.
 * Selection is stored on the beans in the adapter's own list, so selecting and deleting act on
 * what is on screen. Uploads post a FileEditEvent instead of touching the list, and a tap ends the
 * screen with the file as JSON.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.fileedit.event.FileEditEvent;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.calravo.core.utils.string.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the uploaded files page by page, keeps the selection of edit mode, deletes the selected
 * files, uploads a picked file and hands a tapped file back to the chat that opened the list.
 */
public class FileEditPresenter extends BasePresenter<FileEditContract.View, GroupChatModel, BlankResponse> {

    /** Extra under which the chosen file goes back to the chat (IMChatActivity.FILE_JSON_KEY). */
    static final String FILE_JSON_KEY = "file_json_key";

    private int page = 1;
    private boolean hasNext;
    /**
     * Set while a request runs, so scrolling cannot start a second page request.
     */
    private boolean loading;

    @Override
    public void onPostCreate(android.os.Bundle savedInstanceState, boolean isRecreated) {
        super.onPostCreate(savedInstanceState, isRecreated);
        loadFileList();
    }

    public boolean isEditing() {
        return view != null && view.isEditMode();
    }

    public void loadFileList() {
        load(1);
    }

    public void loadMoreFiles() {
        // Ignored while any load is running or after the server reported no next page.
        if (loading || !hasNext) {
            return;
        }
        view.getFooterView().setState(true, false);
        // Asks for the page after the last loaded one, e.g. a last loaded page of 2 leads to a
        // request for 3.
        load(page + 1);
    }

    private void load(final int wanted) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(wanted));
        model.request(model.api().fileList(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                // Cleared before the view check, so a detached view cannot leave paging blocked.
                loading = false;
                if (view == null) {
                    return;
                }
                JSONObject data = answer.getJSONObject("data");
                // A missing data object or list gives an empty page and no next page.
                List<FileEditBean> files = data == null ? null : JSON.parseArray(data.getString("list"), FileEditBean.class);
                if (files == null) {
                    files = new ArrayList<>();
                }
                hasNext = data != null && data.getBooleanValue("has_next");
                // The page number advances only on success, so a failed request for page 3 is
                // retried as page 3.
                page = wanted;
                // Page 1 replaces the whole list; any later page is appended to it.
                if (wanted == 1) {
                    view.showFileList(files);
                } else {
                    view.addMoreFiles(files);
                }
                view.getFooterView().setState(false, !hasNext);
            }

            @Override
            public void onError(String message) {
                loading = false;
                showMessage(message);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<FileEditBean> files() {
        // Returns the adapter's live list, so changes made through it show on the next refresh;
        // without a view, a throwaway empty list keeps callers working.
        return view == null || view.getAdapter() == null ? new ArrayList<FileEditBean>() : view.getAdapter().getData();
    }

    public void setItemSelected(int position, boolean selected) {
        List<FileEditBean> files = files();
        // Positions outside the list are ignored.
        if (position < 0 || position >= files.size()) {
            return;
        }
        files.get(position).setSelected(selected);
        view.refreshList();
    }

    public void deleteSelectedFiles() {
        final List<FileEditBean> selected = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (FileEditBean bean : files()) {
            if (bean.isSelected()) {
                selected.add(bean);
                // Joins the ids with commas, e.g. selected ids 7, 12 and 30 give 7,12,30.
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        // With nothing selected there is no request, only a prompt.
        if (selected.isEmpty()) {
            showMessage("请选择要删除的文件");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        model.request(model.api().deleteFiles(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                if (view == null) {
                    return;
                }
                // Removes the same bean objects collected before the request; FileEditBean has no
                // equals of its own, so matching is by identity.
                files().removeAll(selected);
                view.resetEditState();
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    public void uploadFile(String path) {
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            showMessage("文件不存在");
            return;
        }
        File file = new File(path);
        String type = path.matches("(?i).*\\.(mp4|3gp|mov|avi|mkv)$") ? "video/*" : "image/*";
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(type), file));
        showLoading();
        model.request(model.api().uploadFile(part), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                dismissLoading();
                // The list itself is not changed here; the event goes to whoever listens for it.
                EventBus.getDefault().post(new FileEditEvent());
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                showMessage(message);
            }
        });
    }

    public void onFileClick(FileEditBean bean) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // FileEditBean's annotations leave the selection flag out of this JSON.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(FILE_JSON_KEY, JSON.toJSONString(bean)));
        activity.finish();
    }
}
