/*
 * Singleton front to the IM SDK's group cache, used to name group rows.
 */
package com.priletor.imgroupchat.conversation.model;

import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

/**
 * Group facts from the IM SDK's group cache.
 */
public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public TIMGroupCacheInfo getGroupInfo(String groupId) {
        return TIMGroupAssistant.getInstance().getGroupInfo(groupId);
    }

    /** The group's name, or its id while the group is not cached. */
    public String getGroupName(String groupId) {
        TIMGroupCacheInfo info = getGroupInfo(groupId);
        // The cache is read once; a missing entry or missing inner group info yields the id, e.g.
        // an uncached g1 is shown as g1.
        return info == null || info.getGroupInfo() == null ? groupId : info.getGroupInfo().getGroupName();
    }
}
