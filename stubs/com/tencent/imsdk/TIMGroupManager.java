// Stand-in for the Tencent IM SDK (com.tencent.imsdk): group queries answered from the in-memory store
// (StandInStore) instead of the vendor's servers.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calls cb before returning, unlike the IM SDK, which answers asynchronously.
     */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        List<TIMGroupMemberInfo> members = StandInStore.get().members(groupId);
        if (members == null) {
            cb.onError(10010, "group not found: " + groupId);
        } else {
            cb.onSuccess(new ArrayList<>(members));
        }
    }
}
