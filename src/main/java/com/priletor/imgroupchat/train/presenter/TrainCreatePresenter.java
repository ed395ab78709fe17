/*
 * Builds the trainer picker for a training form and then sends the form. setSelectedTrainers seeds
 * selectedIds with the ids of trainers already chosen. loadMembers fetches the group's members
 * from the IM SDK and marks each one whose user id is in that set. onTrainerSelected toggles one
 * id and re-marks every member. The trainers list is always rebuilt from members by
 * collectTrainers, so it reflects the marks from the last load or tap, and submit reads it.
 * setSelectedTrainers has to run before loadMembers for earlier choices to appear as selected.
 */
package com.priletor.imgroupchat.train.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.groupinfo.membermanagement.model.GroupMember;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.priletor.imgroupchat.train.event.TrainEvent;
import com.priletor.imgroupchat.train.model.TrainerBean;
import com.priletor.imgroupchat.train.model.TrainerUploadBean;
import com.calravo.core.utils.string.StringUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the trainer lists from the group's members and saves the training form.
 */
public class TrainCreatePresenter extends BasePresenter<TrainCreateContract.TrainCreateView, GroupChatModel, BlankResponse>
        implements TrainerSelectListener {

    /**
     * User ids of the chosen trainers; every member's selected flag is recomputed from this set.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Every member of the group from the last successful load, in SDK order; it is emptied and
     * refilled on each load.
     */
    private final List<GroupMember> members = new ArrayList<>();
    /**
     * Selected subset of members, refilled by collectTrainers and uploaded by submit; it stays
     * empty until the first load or tap.
     */
    private final List<GroupMember> trainers = new ArrayList<>();
    /**
     * When true, submit sends sync_all as 1 whatever the view reports.
     */
    private boolean syncAll;

    /**
     * Replaces the chosen ids, and null leaves the set empty. The change only affects members
     * marked on the next load, not the list already shown.
     */
    public void setSelectedTrainers(List<TrainerBean> selected) {
        selectedIds.clear();
        if (selected == null) {
            return;
        }
        for (TrainerBean trainer : selected) {
            selectedIds.add(trainer.getTrainerId());
        }
    }

    public void loadMembers() {
        TIMGroupManager.getInstance().getGroupMembers(view.getGroupId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                showMessage(desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infos) {
                // Clearing first keeps a repeated load from duplicating rows.
                members.clear();
                for (TIMGroupMemberInfo info : infos) {
                    GroupMember member = new GroupMember(info);
                    member.setSelected(selectedIds.contains(info.getUser()));
                    members.add(member);
                }
                // The view may have detached while the request was in flight; members is refilled
                // anyway before this check.
                if (view == null) {
                    return;
                }
                view.showSelectors(members);
                view.showTrainers(collectTrainers());
            }
        });
    }

    /**
     * Returns the same list instance each time, so anyone holding an earlier result sees it
     * change.
     */
    private List<GroupMember> collectTrainers() {
        trainers.clear();
        for (GroupMember member : members) {
            if (member.isSelected()) {
                trainers.add(member);
            }
        }
        return trainers;
    }

    @Override
    public void onTrainerSelected(GroupMemberWrapper member) {
        if (member == null || member.getMemberInfo() == null) {
            return;
        }
        String id = member.getMemberInfo().getUser();
        // Toggle: remove returns false when the id was absent, and then it is added. A tap on a
        // chosen member unchooses it.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        // Every member is re-marked from the set rather than flipping only the tapped one, which
        // keeps the flags and selectedIds in agreement.
        for (GroupMember m : members) {
            m.setSelected(selectedIds.contains(m.getMemberInfo().getUser()));
        }
        view.showTrainers(collectTrainers());
        view.refreshSelectors();
    }

    public void enableSyncAll() {
        syncAll = true;
    }

    public void disableSyncAll() {
        syncAll = false;
    }

    /**
     * Checks the theme, the time order and the trainer count in turn, and stops with a message at
     * the first failure; for example, equal start and end times fail the second check. It then
     * posts the form and, on success, posts a TrainEvent for the group and closes the screen.
     */
    public void submit() {
        if (StringUtils.isEmpty(view.getTrainTheme())) {
            showMessage("请填写培训主题");
            return;
        }
        if (view.getEndTime() <= view.getStartTime()) {
            showMessage("结束时间需晚于开始时间");
            return;
        }
        if (trainers.isEmpty()) {
            showMessage("请选择培训讲师");
            return;
        }
        List<TrainerUploadBean> upload = new ArrayList<>();
        for (GroupMember trainer : trainers) {
            TrainerUploadBean bean = new TrainerUploadBean();
            bean.setWrapper(trainer);
            upload.add(bean);
        }
        // Made final so the callback can post it after the request returns.
        final String groupId = view.getGroupId();
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        // train_id is added only in modify mode, so a new training is sent without it.
        if (view.isModifyMode()) {
            params.put("train_id", String.valueOf(view.getTrainId()));
        }
        params.put("theme", view.getTrainTheme());
        // A null description is sent as an empty string.
        params.put("description", view.getDescription() == null ? "" : view.getDescription());
        params.put("train_start", String.valueOf(view.getStartTime()));
        params.put("train_end", String.valueOf(view.getEndTime()));
        params.put("trainers", JSON.toJSONString(upload));
        // Sends 1 after enableSyncAll, otherwise the view's own state value.
        params.put("sync_all", String.valueOf(syncAll ? 1 : view.getSyncAllState()));
        model.request(model.api().saveTrain(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                // Posted before the activity finishes, carrying the group id captured at submit
                // time.
                EventBus.getDefault().post(new TrainEvent(groupId));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }
}
