/*
 * Serializable pair of trainer id and name, filled from a group member wrapper.
 */
package com.priletor.imgroupchat.train.model;

import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;

public class TrainerUploadBean implements Serializable {


    private static final long serialVersionUID = 681674424566944018L;


    String trainer_id;
    String trainer_name;


    public String getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public void setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
    }

    /**
     * Leaves both fields unchanged when the wrapper or its member info is null. The id is the
     * member's user; the name is the display name, or the user again when the display name is
     * empty.
     */
    public void setWrapper(GroupMemberWrapper trainerWrapper) {
        if (trainerWrapper ==null || trainerWrapper.getMemberInfo()==null){
            return;
        }
        setTrainer_id(trainerWrapper.getMemberInfo().getUser());
        setTrainer_name(StringUtils.isEmpty(trainerWrapper.getDisplayName())?trainerWrapper.getMemberInfo().getUser():trainerWrapper.getDisplayName());

    }
}
