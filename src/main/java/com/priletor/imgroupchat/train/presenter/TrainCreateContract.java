/*
 * Contract between the train-create screen and its presenter. The view shows the trainers and the
 * member selector and can refresh either. It also hands over the form's id, group, theme,
 * description, start, end, edit mode and sync-all state.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.imgroupchat.groupinfo.membermanagement.model.GroupMember;

import java.util.List;

public interface TrainCreateContract {

    interface TrainCreateView extends MvpView {
        void showTrainers(List<GroupMember> trainers);

        void showSelectors(List<GroupMember> selectors);

        void refreshTrainers();

        void refreshSelectors();

        long getTrainId();

        String getGroupId();

        String getTrainTheme();

        String getDescription();

        long getStartTime();

        long getEndTime();

        boolean isModifyMode();

        int getSyncAllState();
    }
}
