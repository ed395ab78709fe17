/*
 * Shows consume records grouped by book in a RecyclerView, with one plain TextView per row, and
 * hands a tapped row's bean to ConsumeBookSumPresenter. Callers fill rows through setData, which
 * either replaces or extends the single backing list, and every change redraws the whole list.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.bean.ConsumeBookSumBean;

import java.util.ArrayList;
import java.util.List;

import presenter.ConsumeBookSumPresenter;

/**
 * 按书汇总的消费记录
 */
public class ConsumeBookSumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ConsumeBookSumPresenter presenter;
    /**
     * Backing rows. getItemCount and binding read only this list, so what is shown changes only
     * through setData.
     */
    private final List<ConsumeBookSumBean> list = new ArrayList<>();

    public ConsumeBookSumAdapter(ConsumeBookSumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * clear=true replaces all rows and false appends after the current ones: 10 rows, then setData
     * with 5 items and false, gives 15. A null data list throws from addAll.
     */
    public void setData(List<ConsumeBookSumBean> data, boolean clear) {
        if (clear) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file, and the padding of 30 is in pixels on every
        // side.
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(30, 30, 30, 30);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConsumeBookSumBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.bookName + "  " + bean.amount + "  " + bean.time);
        // A new listener is set on every bind because row views are recycled, and the captured
        // bean ties the click to the row bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
