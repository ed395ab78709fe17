/*
 * Binds every data row to one data-binding layout: each item is set into binding variable
 * variableId, and taps and long presses are reported to an optional OnItemClickListener.
 */
package com.priletor.basebusiness.view.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MyBindingAdapter<T> extends BaseBindingAdapter<T> {

    /**
     * Both ids must be valid before the first data row is created and bound.
     */
    int variableId;
    int layoutId;

    @Override
    public RecyclerHolder createDataViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new RecyclerHolder(binding);
    }

    @Override
    public int getDataViewType(int position, T item) {
        // One type, 0, for all data rows, so every row inflates layoutId.
        return 0;
    }

    @Override
    public void bindData(RecyclerHolder holder, final T data, final int position) {
        holder.getBinding().setVariable(variableId, data);
        // Applies the variable now instead of on the next frame, so a recycled row does not
        // briefly show its previous item.
        holder.getBinding().executePendingBindings();
        // The position and item are captured when the row is bound; the listener call is skipped
        // while none is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(position, data);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemLongClick(position, data);
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }
    private OnItemClickListener<T> itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);

        void onItemLongClick(int position, T item);

    }
}
