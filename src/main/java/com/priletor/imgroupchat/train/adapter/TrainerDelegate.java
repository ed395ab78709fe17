/*
 * Lists group members as trainer candidates and reports a tapped member to a
 * TrainerSelectListener. Each row shows the member's display name. Rows whose member info is null
 * get neither text nor a click listener.
 */
package com.priletor.imgroupchat.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletor.core.widget.recyclerview.BaseRVAdapter;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.model.GroupMember;
import com.priletor.imgroupchat.groupinfo.membermanagement.presenter.GroupMemberWrapper;
import com.priletor.imgroupchat.train.presenter.TrainerSelectListener;

import java.util.List;

public class TrainerDelegate extends BaseRVAdapter<GroupMember> {


    /**
     * Must be set through setSelectListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    public TrainerSelectListener selectListener;

    public void setSelectListener(TrainerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public TrainerSelectListener getSelectListener() {
        return selectListener;
    }

    public TrainerDelegate(Context context, List<GroupMember> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int viewType) {
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.layout_trainer_item;
    }

    public void bindItem(ViewHolder holder, int position) {
        final GroupMemberWrapper member = this.getItem(position);
        if (member.getMemberInfo() == null) {
            return;
        }
        holder.setText(R.id.nick_name, member.getDisplayName());
        // Each tap passes the bound member to onTrainerSelected. The listener is read at click
        // time, so it can be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectListener().onTrainerSelected(member);
            }
        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

}
