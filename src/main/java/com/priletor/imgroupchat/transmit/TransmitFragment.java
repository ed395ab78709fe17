/*
 * Lists conversations to forward into, as loaded by the presenter. loadData and onRetry both ask
 * the presenter to load. The result comes back through showConversations, which either shows the
 * empty view or builds a fresh adapter that is given the presenter.
 */
package com.priletor.imgroupchat.transmit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter;
import com.priletor.imgroupchat.transmit.presenter.TransmitListContract;
import com.calravo.core.utils.collection.CollectionUtils;

import java.util.List;

/**
 * 消息转发Fragment
 */

public class TransmitFragment extends BaseFragment<TransmitFragmentPresenter> implements OnRetryListener, TransmitListContract.DataCallback {

    @BindView(R.id.rv_transmit)
    RecyclerView rvTransmit;
    @BindView(R.id.emptyview)
    EmptyView emptyview;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_transmit;
    }

    @Override
    public void initViews() {
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvTransmit.setLayoutManager(manager);
    }

    @Override
    public void initListeners() {
        emptyview.setEmptyViewCallBack(this);
    }

    @Override
    public void loadData() {
        presenter.loadConversations();
    }

    @Override
    public void showConversations(List<TransmitWrapper> list) {
        // A null or empty list shows the empty view with the no-conversation text and its image.
        // The RecyclerView keeps whatever adapter it had before.
        if (CollectionUtils.isEmpty(list)) {
            ViewUtils.setVisible(emptyview, true);
            emptyview.showStatusWithText(EmptyView.ViewStatus.EMPTY, getString(R.string.no_conversation_contact));
            ViewUtils.setVisible(emptyview.getErrorView().getImageView(), true);
        } else {
            ViewUtils.setVisible(emptyview, false);
            // A new adapter is made on every non-empty load rather than updating an existing one.
            BaseRVMultiAdapter adapter = new BaseRVMultiAdapter<>(getActivity(), list);
            adapter.setPresenter(presenter);
            rvTransmit.setAdapter(adapter);
        }
    }

    @Override
    public void onRetry() {
        // Retry from the empty view repeats the same load as loadData.
        presenter.loadConversations();
    }

    public void onVisibilityChanged(Bundle bundle, boolean b) {

    }
}
