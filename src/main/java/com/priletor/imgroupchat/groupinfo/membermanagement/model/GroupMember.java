/*
 * Adds a mutable selected flag to a wrapped IM group member and names TrainerSelectorDelegate as
 * its view type, so the list adapter sends these rows to that delegate.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.model;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.adapter.TrainerSelectorDelegate;
import com.tencent.imsdk.TIMGroupMemberInfo;

/**
 * A group member row of the trainer selector list.
 */
public class GroupMember extends GroupMemberWrapper implements ViewTypeItem {
    /**
     * Starts false; TrainerSelectorDelegate reads it to mark the row.
     */
    private boolean selected;

    public GroupMember(TIMGroupMemberInfo memberInfo) {
        super(memberInfo);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getViewType() {
        return TrainerSelectorDelegate.class.getName();
    }
}
