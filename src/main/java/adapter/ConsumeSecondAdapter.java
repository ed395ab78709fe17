/*
 * Lists the records of one consume category as text rows of book name, amount and time, and
 * forwards a tapped row's bean to ConsumeSecondPresenter. addItems either replaces or extends the
 * backing list and then redraws every row.
 */
package adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.bean.ConsumeSecondBean;

import java.util.ArrayList;
import java.util.List;

import presenter.ConsumeSecondPresenter;

/**
 * 某类消费的记录
 */
public class ConsumeSecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the context for new row views.
     */
    private final Activity activity;
    private final ConsumeSecondPresenter presenter;
    private final List<ConsumeSecondBean> list = new ArrayList<>();

    public ConsumeSecondAdapter(Activity activity, ConsumeSecondPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * refresh=true drops the current rows first, and false appends, so repeated calls with false
     * grow the list: 20 rows plus 20 more gives 40. Null data throws from addAll.
     */
    public void addItems(List<ConsumeSecondBean> data, boolean refresh) {
        if (refresh) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(activity);
        tv.setPadding(30, 30, 30, 30);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener below captures the bean bound now. A recycled view gets
        // a fresh listener on its next bind, so a tap never reaches a stale row.
        final ConsumeSecondBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.bookName + "  " + bean.amount + "  " + bean.time);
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
