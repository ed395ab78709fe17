/*
 * Lets the list ask for a row's display name and avatar without knowing where they come from.
 */
package com.priletor.imgroupchat.conversation.model;

/**
 * Name and avatar of a conversation's group or user, for its row.
 */
public interface InfoProvider {

    interface Info {
        String getName();

        String getAvatarUrl();
    }

    Info getGroupInfo(String groupId, int position);

    Info getUserInfo(String userId, int position);
}
