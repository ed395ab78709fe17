/*
 * Backs a RecyclerView of category books. setData appends to or replaces an in-memory list, and
 * each row is inflated from one layout and filled with cover, name, author and formatted intro.
 * Taps forward the row's bean, read from the view tag, to a registered listener. When the diff
 * flag is on, a cover reload is skipped if the bean previously at the same position has the same
 * cover address.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.lib.utils.IntroFormatter;
import com.tormedex.bean.BookListByTypeResBeanInfo;
import com.ishugui.R;

import java.util.LinkedList;
import java.util.List;

import utils.ImageLoader;

/**
 * 书城分类书籍列表适配器
 */
public class BookStoreCategoryDirecRecycleViewAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    private Activity activity;
    /**
     * previousBeans starts empty and is only read while this flag is true.
     */
    private boolean useDiff = false;//是否与上一批数据比对封面
    private List<BookListByTypeResBeanInfo.BookListByTypeResBean> previousBeans;
    /**
     * Current rows; get(position) on a LinkedList walks the list, so binding cost grows with
     * position.
     */
    private LinkedList<BookListByTypeResBeanInfo.BookListByTypeResBean> beans;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public BookStoreCategoryDirecRecycleViewAdapter(Activity activity) {
        this.activity = activity;
        beans = new LinkedList<>();
        previousBeans = new LinkedList<>();
    }

    /**
     * With clear=false, new beans are appended after the existing ones. Null or empty input only
     * triggers a full refresh, which after clear=true leaves the list empty.
     */
    public void setData(List<BookListByTypeResBeanInfo.BookListByTypeResBean> newBeans, boolean clear) {
        if (clear) {
            beans.clear();
        }
        if (newBeans != null && newBeans.size() > 0) {
            for (int i = 0; i < newBeans.size(); i++) {
                beans.add(newBeans.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View newView = LayoutInflater.from(activity).inflate(R.layout.item_bookstoretop2, parent, false);
        // One listener per inflated view. The bean comes from the tag set in bindItem, so a click
        // reports the bean last bound to that recycled view.
        newView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until setOnItemClickListener has been called.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (BookListByTypeResBeanInfo.BookListByTypeResBean) v.getTag());
                }
            }
        });
        ViewHolder viewHolder = new ViewHolder(newView);
        return viewHolder;
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        BookListByTypeResBeanInfo.BookListByTypeResBean bookListByTypeResBean = beans.get(position);

        BookListByTypeResBeanInfo.BookListByTypeResBean previousBean = null;
        // The diff only applies when a previous list exists. A position past its end binds with a
        // null previous bean, which falls back to a normal load.
        if (useDiff && previousBeans != null && previousBeans.size() > 0) {
            // Example: with 3 previous beans, positions 0 to 2 get a comparison bean and position
            // 3 does not.
            if (previousBeans.size() - 1 >= position) {
                previousBean = previousBeans.get(position);
            }
            bindBookInfo(bookListByTypeResBean, useDiff, previousBean, viewHolder);
        } else {
            bindBookInfo(bookListByTypeResBean, false, null, viewHolder);
        }
        // The tag is set after binding, so the click handler reads this row's bean.
        viewHolder.itemView.setTag(bookListByTypeResBean);
    }

    public void bindBookInfo(BookListByTypeResBeanInfo.BookListByTypeResBean bookListByTypeResBean, boolean useDiff, BookListByTypeResBeanInfo.BookListByTypeResBean previousBean, ViewHolder viewHolder) {
        // Texts are reset first so a recycled view does not keep the last row's text when the new
        // bean is null; the cover image is not reset here.
        clearViewHolder(viewHolder);
        BookListByTypeResBeanInfo.BookListByTypeResBean bookInfo = bookListByTypeResBean;
        if (bookInfo != null) {
            // The comparison is made only when both addresses are non-empty. If they are equal, no
            // load is issued and the view keeps the image it already shows.
            if (useDiff && previousBean != null && !TextUtils.isEmpty(previousBean.getCoverWap()) && !TextUtils.isEmpty(bookInfo.getCoverWap())) {
                if (!previousBean.getCoverWap().equals(bookInfo.getCoverWap())) {
                    ImageLoader.getInstance().loadImage(activity, viewHolder.coverImage, bookInfo.getCoverWap());
                }
            } else {
                ImageLoader.getInstance().loadImage(activity, viewHolder.coverImage, bookInfo.getCoverWap());
            }
            viewHolder.nameView.setText(bookInfo.getBookName());
            // The concatenation turns a null author into the text "null".
            viewHolder.authorView.setText(bookInfo.getAuthor() + "");
            viewHolder.contentView.setText(IntroFormatter.format(bookInfo.getIntroduction()));
        }
    }

    public void clearViewHolder(ViewHolder viewHolder) {
        viewHolder.nameView.setText("");
        viewHolder.authorView.setText("");
        viewHolder.contentView.setText("");
    }

    /**
     * Caches the four child views, which are looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView nameView;
        TextView authorView;
        TextView contentView;

        public ViewHolder(View iteView) {
            super(iteView);
            coverImage = (ImageView) iteView.findViewById(R.id.imageview_book_icon);
            nameView = (TextView) iteView
                    .findViewById(R.id.textview_book_name);
            authorView = (TextView) iteView
                    .findViewById(R.id.textview_book_author);
            contentView = (TextView) iteView
                    .findViewById(R.id.textview_book_content);
        }
    }

    /**
     * 设置点击监听事件
     *
     * @param itemClickListener 事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * 点击回调
         *
         * @param view    控件
         * @param bean    数据
         */
        void onItemClick(View view, BookListByTypeResBeanInfo.BookListByTypeResBean bean);
    }
}
