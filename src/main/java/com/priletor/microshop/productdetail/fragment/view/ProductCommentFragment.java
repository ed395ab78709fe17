/*
 * Shows the comments for one product, with a tag header that switches between all comments and
 * those with images, and an optional tip footer. newInstance packs a product id and a FaillistBean
 * of counts, and onInit unpacks them. initPage adds a thin header border, the divider and the tag
 * view, then loadData builds tags from the counts and asks the CommentPresenter for data. Picking
 * another tag stores its id, hides the tip and refreshes through the presenter. Pull-to-refresh
 * never starts.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.baserv.view.RvFragment;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.microshop.R;
import com.priletor.microshop.model.FaillistBean;
import com.priletor.microshop.model.ProductCommentTag;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentContract;
import com.priletor.microshop.productdetail.fragment.presenter.comment.CommentPresenter;
import com.priletor.microshop.view.ProductCommentTagView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.string.StringUtils;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentFragment extends RvFragment<CommentPresenter> implements CommentContract.CommentView {
    ProductCommentTagView tagView;
    FaillistBean faillist;
    String productId;
    CustomTextView commentTipView;
    /**
     * Holds 0 for all comments or 1 for comments with images, matching the ids from buildTags. It
     * is passed to the presenter as a string.
     */
    int selectedTagId = 0;

    {
        presenter = new CommentPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    public static Fragment newInstance(String productId, FaillistBean faillist) {
        ProductCommentFragment instance = new ProductCommentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putSerializable("faillist", faillist);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void initPage() {
        super.initPage();

        View border = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 0.5f));
        border.setBackgroundColor(getResources().getColor(R.color.color_f3f3f3));
        mRootHeaderView.addView(border, layoutParams);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                1,
                getResources().getDimensionPixelOffset(R.dimen.space_5_dp),
                getResources().getColor(R.color.biz_common_line)));
        // Created here, but both initScrollListeners and getHeaderView use it, so both need
        // initPage to run first.
        tagView = new ProductCommentTagView(getActivity());

        StatisticManager.getInstance().onEvent("detail_comment", "open");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onInit(Bundle arguments, boolean fromSavedInstanceState) {
        if (arguments != null) {
            faillist = (FaillistBean) arguments.getSerializable("faillist");
            productId = arguments.getString("product_id");
        }
    }

    @Override
    public void initScrollListeners() {
        super.initScrollListeners();
        tagView.setOnTagClickListener(new ProductCommentTagView.OnTagClickListener() {
            @Override
            public void onTagSelected(int id) {
                // Tapping the tag that is already selected, or tapping with no presenter, does
                // nothing.
                if (selectedTagId == id || null == presenter) {
                    return;
                }
                selectedTagId = id;
                // Hidden on every tag change. showCommentTip shows it again only while tag 0 is
                // selected.
                ViewUtils.setGone(commentTipView, true);
                resetScrollListener();
                presenter.setTagId("" + selectedTagId);
                presenter.refreshComments();
            }
        });
    }

    /**
     * Worked case: a null faillist or a total of 0 gives no tags, so showError runs and no request
     * is made. Otherwise the tags are shown and the presenter loads comments.
     */
    @Override
    public void loadData() {
        presenter.setTagId("" + selectedTagId);
        List<ProductCommentTag> commentTags = buildTags();
        if (CollectionUtils.isEmpty(commentTags)) {
            showError();
        } else {
            tagView.setTags(commentTags, 18);
            presenter.requestData();
        }
    }

    @Override
    public View getHeaderView() {
        return tagView;
    }

    /**
     * Worked case: a total of 12 and 3 with images gives an id 0 tag labelled with 12 and
     * selected, plus an id 1 tag labelled with 3. With 0 images, only the first tag is returned.
     */
    List<ProductCommentTag> buildTags() {
        List<ProductCommentTag> tags = new ArrayList<>();
        if (null == faillist || faillist.getTotal() <= 0) {
            return tags;
        }
        ProductCommentTag tag = new ProductCommentTag();
        tag.setId(0);
        tag.setName("全部(" + faillist.getTotal() + ")");
        tag.setSelected(true);
        tags.add(tag);
        if (null != faillist && faillist.getWith_img_count() > 0) {
            tag = new ProductCommentTag();
            tag.setId(1);
            tag.setName("有图(" + faillist.getWith_img_count() + ")");
            tag.setSelected(false);
            tags.add(tag);
        }
        return tags;
    }

    @Override
    public void showCommentTip() {
        // The tip shows only on tag 0 with non-empty tip text, and is hidden in every other case.
        if (selectedTagId != 0 || null == faillist || StringUtils.isEmpty(faillist.getComment_tip())) {
            ViewUtils.setGone(commentTipView, true);
            return;
        }
        // The footer is inflated and added once, and later calls reuse commentTipView.
        if (null == commentTipView) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.biz_layout_comment_bottom, null);
            commentTipView = (CustomTextView) v.findViewById(R.id.tv_remain_tip);
            headerFooterAdapter.addFooterView(v);
        }
        ViewUtils.setGone(commentTipView, false);
        footerLoadingView.setState(false, false);
        commentTipView.setText(faillist.getComment_tip());
    }

    @Override
    public void showError() {
        if (mEmptyView == null) return;
        mEmptyView.getErrorView().setErrorMsg(R.string.biz_product_detail_no_comment);
        mEmptyView.getErrorView().setErrorImage(R.drawable.no_data_img);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("product_id", productId);
            outState.putSerializable("faillist", faillist);
        }
    }
}
