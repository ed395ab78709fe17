/*
 * Declares the file-list view: full and appended pages, redraws, the footer and adapter that the
 * presenter reads and drives, and the edit-mode state.
 */
package com.priletor.imgroupchat.fileedit.presenter;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;

import java.util.List;

public interface FileEditContract {

    interface View extends MvpView {
        void showFileList(List<FileEditBean> dataList);

        void addMoreFiles(List<FileEditBean> dataList);

        void refreshList();

        LoadingFooter getFooterView();

        BaseRVMultiAdapter getAdapter();

        boolean isEditMode();

        /**
         * Called by the presenter once the selected files are deleted.
         */
        void resetEditState();
    }
}
