/*
 * Lists the chapter-level details of a single consume entry as text rows of chapter name, amount
 * and time, with no click handling. Callers push rows through addItems, which replaces or appends
 * and then redraws the whole list.
 */
package adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormedex.bean.ConsumeThirdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一笔消费的章节明细
 */
public class ConsumeThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<ConsumeThirdBean> list = new ArrayList<>();

    public ConsumeThirdAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * refresh=true clears the rows first, and otherwise the new rows are appended after the old
     * ones.
     */
    public void addItems(List<ConsumeThirdBean> data, boolean refresh) {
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
        // No listener is set, so tapping a row does nothing.
        ConsumeThirdBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.chapterName + "  " + bean.amount + "  " + bean.time);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
