/*
 * Shows a group's trainings as RecyclerView rows and lets the presenter passed in act on them.
 * Each bind fills in the theme, description, time and a space-joined trainer list, then styles the
 * row by status. Status 0 gets black text and a modify icon; any other status gets gray text and a
 * 已开始 or 已过期 label. The modify icon opens TrainCreateActivity with the row's item, and the delete
 * icon hands the item to the presenter. removeItem and updateItem change the backing list without
 * refreshing the view.
 */
package com.priletor.imgroupchat.train.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletor.core.widget.recyclerview.BaseRVAdapter;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.train.TrainCreateActivity;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.model.TrainerBean;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

public class TrainListAdapter extends BaseRVAdapter<TrainItemBean> {

    /**
     * Presenter that supplies the context and group id for the modify screen and handles deletes;
     * it is set once, by the constructor.
     */
    TrainListPresenter actionListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public TrainListAdapter(Context context, List<TrainItemBean> itemBeans, TrainListPresenter actionListener) {
        super(context, itemBeans);
        this.actionListener = actionListener;
    }

    /**
     * Removes the first element equal to item from the shared data list. Nothing is notified here,
     * so the caller must refresh the view.
     */
    public void removeItem(TrainItemBean item) {
        if (CollectionUtils.isEmpty(getData())) {
            return;
        }
        getData().remove(item);
    }

    /**
     * Replaces the row holding the same training id; the caller refreshes the view.
     */
    public void updateItem(TrainItemBean item) {
        if (item == null || CollectionUtils.isEmpty(getData())) {
            return;
        }
        // There is no break after a match, so every row with the same id is replaced.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == item.getId()) {
                getData().set(i, item);
            }
        }
    }

    @Override
    public View getItemView(int viewType) {
        return null;
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.layout_trainlist_item;
    }

    /**
     * Both status branches set every visibility and color because holders are reused. A view
     * styled for an ended training must be reset when it later shows one that has not started.
     */
    public void bindItem(ViewHolder holder, int position) {
        final TrainItemBean item = getItem(position);
        holder.setText(R.id.tv_train_theme, item.getTheme());
        holder.setText(R.id.tv_train_content, item.getDescription());
        holder.setText(R.id.tv_traintime_time, item.getFormatTrainTime());
        // Null names are skipped and each kept name gets a trailing space, so trainers named A,
        // null and B give "A B ".
        String trainerNames = "";
        for (TrainerBean trainer : item.getTrainers()) {
            if (trainer.getTrainerName() != null)
                trainerNames += trainer.getTrainerName() + " ";
        }
        holder.setText(R.id.tv_trainer, trainerNames);

        if (item.getStatus() == 0) {// 培训未开始
            holder.getView(R.id.tv_time_over).setVisibility(View.GONE);
            holder.getView(R.id.iv_modify).setVisibility(View.VISIBLE);
            ((CustomTextView) holder.getView(R.id.tv_train_theme)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_train_content)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_traintime_time)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_traintime_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_trainer_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
            ((CustomTextView) holder.getView(R.id.tv_trainer)).setTextColor(context.getResources().getColor(R.color.common_train_text_black));
        } else {
            // Status 1 reads 已开始; 2 or any other nonzero value falls through to 已过期.
            holder.getView(R.id.tv_time_over).setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                holder.setText(R.id.tv_time_over, "已开始");
            } else {
                holder.setText(R.id.tv_time_over, "已过期");
            }
            holder.getView(R.id.iv_modify).setVisibility(View.GONE);
            ((CustomTextView) holder.getView(R.id.tv_train_theme)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_train_content)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_traintime_time)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_traintime_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_trainer_tip)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));
            ((CustomTextView) holder.getView(R.id.tv_trainer)).setTextColor(context.getResources().getColor(R.color.common_train_text_gray9));

        }

        // Listeners are replaced on each bind and capture this position's item, so a recycled view
        // never acts on its previous row.
        holder.getView(R.id.iv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainCreateActivity.launchWithItem(actionListener.getContext(), actionListener.getGroupId(), item);

            }
        });
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.deleteTrain(item);
            }
        });
    }
}
