/*
 * Fragment that lists a channel's sections as plain text rows inside a scroll view. bindData
 * accumulates sections in a field that outlives the view, and render rebuilds every row from that
 * field. Data bound before onCreateView is therefore shown once the view exists, and data bound
 * afterwards redraws at once.
 */
package com.tormedex.templet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页：按栏目列出
 */
public class ChannelPageFragment extends Fragment {

    private LinearLayout container;
    private final List<TempletInfo> templets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
        render();
        return scrollView;
    }

    /**
     * @param list      栏目
     * @param refresh   是否替换已有栏目
     * @param channelId 频道 id
     * @param channelPosition 频道位置
     * @param pageName  统计页面名
     */
    public void bindData(List<TempletInfo> list, boolean refresh, String channelId, String channelPosition, String pageName) {
        // With refresh false, new sections are appended after the existing ones; for example two
        // bound, then three more, gives five rows.
        if (refresh) {
            templets.clear();
        }
        templets.addAll(list);
        render();
    }

    private void render() {
        // Before onCreateView the container is null, so binding at that point only stores the
        // data.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (TempletInfo info : templets) {
            TextView tv = new TextView(getContext());
            tv.setPadding(30, 30, 30, 30);
            tv.setText(info.title + "  " + info.desc);
            container.addView(tv);
        }
    }
}
