/*
 * Draws one GroupMember per row: its display name goes in nick_name and its selected flag becomes
 * the row's selected state, which the layout can style. A tap hands the member to the presenter,
 * if one is set. The presenter then toggles the flag and refreshes the row.
 */
package com.priletor.imgroupchat.train.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupinfo.membermanagement.model.GroupMember;
import com.priletor.imgroupchat.train.presenter.TrainerSelectListener;

/**
 * Row of the trainer selector (every group member); selected members are marked, a tap toggles.
 */
public class TrainerSelectorDelegate extends ItemDelegate<GroupMember, TrainerSelectListener> {

    @Override
    public void convert(ViewHolder holder, final GroupMember item, int position) {
        holder.setText(R.id.nick_name, item.getDisplayName());
        holder.itemView.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a presenter is attached do nothing.
                if (getPresenter() != null) {
                    getPresenter().onTrainerSelected(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_trainer_item;
    }

    @Override
    public View getItemView() {
        return null;
    }
}
