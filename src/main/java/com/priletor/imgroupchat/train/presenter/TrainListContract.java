/*
 * The view the training list presenter drives: full and appended pages, single-item updates, a
 * paging footer and the group whose trainings are shown.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;
import com.priletor.imgroupchat.train.model.TrainItemBean;

import java.util.List;

public interface TrainListContract {

    interface TrainListView extends MvpView {
        void showTrainList(List<TrainItemBean> trainItems);

        void appendTrainList(List<TrainItemBean> trainItems);

        void updateTrainItem(TrainItemBean trainItemBean);

        /**
         * Footer whose state the presenter switches around each page request.
         */
        LoadingFooter getFooterView();

        String getGroupId();
    }
}
