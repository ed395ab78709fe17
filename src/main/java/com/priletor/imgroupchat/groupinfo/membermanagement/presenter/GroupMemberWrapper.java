/*
 * Holds one SDK member info, without copying it, and derives from it the name the screens show.
 */
package com.priletor.imgroupchat.groupinfo.membermanagement.presenter;

import com.calravo.core.utils.string.StringUtils;
import com.tencent.imsdk.TIMGroupMemberInfo;

/**
 * A group member as the IM SDK gives it, with the name to show (group card, else the user id).
 */
public class GroupMemberWrapper {
    private final TIMGroupMemberInfo memberInfo;

    public GroupMemberWrapper(TIMGroupMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public TIMGroupMemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Returns null for a null member, otherwise the name card when it is non-empty, else the user
     * id. For example, an empty card with user "u1" gives "u1".
     */
    public String getDisplayName() {
        if (memberInfo == null) {
            return null;
        }
        return StringUtils.isEmpty(memberInfo.getNameCard()) ? memberInfo.getUser() : memberInfo.getNameCard();
    }
}
