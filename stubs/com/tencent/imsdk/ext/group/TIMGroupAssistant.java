// Stand-in for the Tencent IM SDK (com.tencent.imsdk): cache of the joined groups, answered from the in-memory store.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.StandInStore;

public class TIMGroupAssistant {
    private static final TIMGroupAssistant INSTANCE = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return INSTANCE;
    }

    public TIMGroupCacheInfo getGroupInfo(String groupId) {
        String name = StandInStore.get().groupName(groupId);
        return name == null ? null : new TIMGroupCacheInfo(new TIMGroupDetailInfo(groupId, name));
    }
}
