/*
 * Callback a trainer row calls with its member when tapped; the create-training presenter
 * implements it to toggle that member.
 */
package com.priletor.imgroupchat.train.presenter;

import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;

/**
 * Told when a group member row is tapped in the trainer lists.
 */
public interface TrainerSelectListener {
    void onTrainerSelected(GroupMemberWrapper member);
}
