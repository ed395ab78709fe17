/*
 * Names conversation rows by looking them up in two caches and wraps each name in a small Info
 * whose avatar is always null; the position argument is never used.
 */
package com.priletor.imgroupchat.conversation.fragment;

import com.priletor.imgroupchat.conversation.model.ConversationEntity;
import com.priletor.imgroupchat.conversation.model.ConversationManager;
import com.priletor.imgroupchat.conversation.model.GroupManager;
import com.priletor.imgroupchat.conversation.model.InfoProvider;

/**
 * Names the conversation rows: groups from the IM group cache, users from the known contacts (the
 * id while unknown). No avatars are known, so rows show the default heads.
 */
public class IMMsgCSPresenter implements InfoProvider {

    /**
     * Returns a fresh Info that captures the name; nothing is cached, so each call reflects the
     * caches at that moment.
     */
    static Info info(final String name) {
        return new Info() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatarUrl() {
                return null;
            }
        };
    }

    @Override
    public Info getGroupInfo(String groupId, int position) {
        return info(GroupManager.getInstance().getGroupName(groupId));
    }

    @Override
    public Info getUserInfo(String userId, int position) {
        // A user not yet put into ConversationManager shows the raw id, e.g. a peer u42 with no
        // entry is named u42.
        ConversationEntity entity = ConversationManager.getInstance().get(userId);
        return info(entity == null ? userId : entity.getName());
    }
}
