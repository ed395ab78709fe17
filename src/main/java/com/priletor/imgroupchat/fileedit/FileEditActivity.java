/*
 * Shows a list of files that grows by load-more, lets the user upload an image or video picked
 * from the system, and offers an edit mode where rows can be selected one by one or all at once
 * and then deleted. The activity is the view half of a presenter pair: it asks the presenter to
 * load, load more, upload and delete, and the presenter answers through showFileList,
 * addMoreFiles, refreshList and resetEditState. The edit-mode and select-all flags live here,
 * while each row's selection is stored on its FileEditBean inside the adapter's list. An
 * empty-view retry, onErrorRetry or a FileEditEvent from the event bus each reload the whole list.
 */
package com.priletor.imgroupchat.fileedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.fileedit.event.FileEditEvent;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.fileedit.presenter.FileEditContract;
import com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.uri.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/im/file/list")
public class FileEditActivity extends BaseActivity<FileEditPresenter> implements View.OnClickListener, OnRetryListener,
        OnScrollListener.ScrollCallback, FileEditContract.View {

    @BindView(R.id.rv_fileedit)
    RecyclerView mRvFileedit;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Null until the first showFileList call, so the methods that touch it check for null before
     * use.
     */
    BaseRVMultiAdapter adapter;
    /**
     * Wraps adapter and carries the loading footer; it is the adapter set on the RecyclerView, so
     * inserted-range notices are sent to it.
     */
    private HeaderFooterRVAdapter headerAdapter;
    private FooterLoadingView footerView;

    @BindView(R.id.tv_uploadfile)
    TextView mTvUploadfile;

    @BindView(R.id.fl_edit_bottom)
    FrameLayout mFlEditBottom;

    @BindView(R.id.ll_edit_bottom)
    LinearLayout mLlEditBottom;

    @BindView(R.id.tv_edit_allsel)
    TextView mTvEditAllsel;

    @BindView(R.id.tv_edit_del)
    TextView mTvEditDel;

    @BindView(R.id.title_template)
    TemplateTitle mTitleTemplate;

    /**
     * Label of the title's right-hand action: "编辑" while not editing, "取消" while in edit mode.
     */
    String moreText;

    /**
     * Uses the same route path as the annotation on this class and starts it for a result, so the
     * caller gets requestCode back when this screen closes.
     */
    public static void launch(Activity activity, int requestCode) {
        ARouter.getInstance().build("/im/file/list").navigation(activity, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fileedit;
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("文件页");
        mTitleTemplate.setCanBack(true);
        moreText = "编辑";
        mTitleTemplate.setMoreTextContext(moreText);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        // Created here so that getFooterView has a value and showFileList can attach it when the
        // adapter is first built.
        footerView = new FooterLoadingView(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvFileedit.setLayoutManager(linearLayoutManager);
        mRvFileedit.addItemDecoration(new RecycleViewDivider(this, 1, ScreenUtils.dp2px(getApplicationContext(), 5.0F), getResources().getColor(R.color.common_bg)));
        // Registration lasts until onDestroy; while registered, each FileEditEvent reloads the
        // list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        mTvUploadfile.setOnClickListener(this);
        mTvEditAllsel.setOnClickListener(this);
        mTvEditDel.setOnClickListener(this);
        // Passes scroll progress to this activity's ScrollCallback methods.
        mRvFileedit.addOnScrollListener(new OnScrollListener(this));
        mRvFileedit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading in Fresco is paused only while a fling settles and resumed once
                // the list is idle or dragged by finger, so thumbnails are not decoded for rows
                // that fly past.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
        mEmptyView.setEmptyViewCallBack(this);
    }

    @Override
    public void onRetry() {
        reloadData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_uploadfile) {
            openFilePicker();
        } else if (id == R.id.tv_edit_allsel) {
            // Select-all works as a toggle: every bean is flipped, the rows are redrawn, then the
            // flag and the button label follow.
            if (allSelected) {
                deselectAll();
                refreshList();
                allSelected = false;
            } else {
                selectAll();
                refreshList();
                allSelected = true;
            }
            updateSelectAllText();
        } else if (id == R.id.tv_edit_del) {
            presenter.deleteSelectedFiles();
        }
    }

    /**
     * Before KitKat, or when ChatPresenter.useContentChooser() is true, the generic content chooser
     * is used. Otherwise ACTION_OPEN_DOCUMENT offers images and videos. Both paths use request
     * code 10000, which onActivityResult checks.
     */
    private void openFilePicker() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                openContentChooser();
            } else if (ChatPresenter.useContentChooser()) {
                openContentChooser();
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
                // The limit is 20 * 1024 * 1024 = 20,971,520 bytes.
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,20*1024*1024L);
                startActivityForResult(intent, 10000);
            }
        } catch (Exception e) {
            // Any failure to start the picker, such as no app handling the intent, is logged and
            // swallowed.
            Logger.e(e != null ? e.getMessage() : "");
        }
    }

    private void openContentChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*","video/*"});
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,20*1024*1024L);
        startActivityForResult(Intent.createChooser(intent, ""), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while the activity is closing is dropped.
        if (isFinishing()) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 10000 && data != null && data.getData() != null) {
            // The picked content Uri is turned into a file path before the presenter uploads it.
            String path = UriUtil.getPath(getApplicationContext(), data.getData());
            presenter.uploadFile(path);
        }
    }


    /**
     * Entering edit mode needs an adapter holding at least one item; leaving it clears every row's
     * selection. In both cases the title label, bottom bar and rows are refreshed. allSelected is
     * not cleared here; resetEditState does that.
     */
    void toggleEditMode() {
        if (!editMode) {
            if (getAdapter() == null) {
                return;
            }
            if (getAdapter().getItemCount() <= 0) {
                return;
            }
            moreText = "取消";
            editMode = true;
        } else {
            moreText = "编辑";
            editMode = false;
            deselectAll();
        }
        mTitleTemplate.setMoreTextContext(moreText);
        updateBottomBar();
        refreshList();
    }

    /**
     * The first call builds the adapter, wraps it with the footer and puts it on the RecyclerView;
     * later calls only replace the data and refresh, where refreshList handles the empty case.
     */
    @Override
    public void showFileList(List<FileEditBean> dataList) {
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        if (adapter == null) {
            adapter = new BaseRVMultiAdapter<>(this, dataList);
            adapter.setPresenter(presenter);
            headerAdapter = new HeaderFooterRVAdapter<>(getActivity(), adapter);
            headerAdapter.addFooterView(footerView);
            //设置初始状态
            footerView.setState(false, false);
            mRvFileedit.setAdapter(headerAdapter);
            if (CollectionUtils.isEmpty(dataList)) {
                mEmptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getString(R.string.no_data_file));
                ViewUtils.setVisible(mEmptyView.getErrorView().getImageView(), true);
            }
        } else {
            adapter.setData(dataList);
            refreshList();
        }
    }

    /**
     * Redraws all rows and switches the empty view to EMPTY when no item is left; it never
     * switches back to content, which showFileList and showLoading do.
     */
    @Override
    public void refreshList() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() <= 0) {
            mEmptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getString(R.string.no_data_file));
            ViewUtils.setVisible(mEmptyView.getErrorView().getImageView(), true);
        }
    }

    @Override
    public LoadingFooter getFooterView() {
        return footerView;
    }


    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp) {

    }

    @Override
    public void onScrollDirectionChanged(boolean scrollingUp) {

    }

    /**
     * A null or empty page changes only the footer state. Otherwise the new range is reported to
     * the wrapper, e.g. 20 rows plus 10 new gives count 30 and notifyItemRangeInserted(20, 10); no
     * header is added, so the inner positions match the wrapper's.
     */
    @Override
    public void addMoreFiles(List<FileEditBean> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            footerView.setState(false, true);
        } else {
            if (adapter != null) {
                adapter.addData(dataList);
                headerAdapter.notifyItemRangeInserted(adapter.getItemCount() - dataList.size(), dataList.size());
            }
        }
    }

    @Override
    public BaseRVMultiAdapter getAdapter() {
        return adapter;
    }

    /**
     * Changed only by toggleEditMode.
     */
    boolean editMode;
    /**
     * Tracks the select-all button; set by its click and cleared by resetEditState.
     */
    boolean allSelected;

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * toggleEditMode flips the mode, so this leaves edit mode when called while editing; called
     * outside edit mode with items present, it enters it instead.
     */
    @Override
    public void resetEditState() {
        refreshList();
        toggleEditMode();
        allSelected = false;
        updateSelectAllText();
    }

    public void updateSelectAllText() {
        if (allSelected) {
            mTvEditAllsel.setText("取消全选");
        } else {
            mTvEditAllsel.setText("全选");
        }
    }

    /**
     * Only shows the content state; there is no separate loading indicator here.
     */
    @Override
    public void showLoading() {
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
    }

    /**
     * In edit mode the upload button gives way to the select-all and delete bar, and the reverse
     * outside it.
     */
    private void updateBottomBar() {
        if (isEditMode()) {
            mTvUploadfile.setVisibility(View.GONE);
            mLlEditBottom.setVisibility(View.VISIBLE);
        } else {
            mTvUploadfile.setVisibility(View.VISIBLE);
            mLlEditBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollRecorded(int position, int itemCount) {

    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    void selectAll() {
        if (adapter == null) {
            return;
        }
        List<FileEditBean> beanList = adapter.getData();
        if (beanList == null) {
            return;
        }
        for (FileEditBean bean : beanList) {
            bean.setSelected(true);
        }
    }

    void deselectAll() {
        if (adapter == null) {
            return;
        }
        List<FileEditBean> beanList = adapter.getData();
        if (beanList == null) {
            return;
        }
        for (FileEditBean bean : beanList) {
            bean.setSelected(false);
        }
    }

    /**
     * Delivered on the main thread; any non-null event reloads the full list, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileEditEvent event) {
        if (event == null) {
            return;
        }
        // 刷新界面
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onErrorRetry() {
        reloadData();
    }

    void reloadData() {
        presenter.loadFileList();
    }

    /**
     * The presenter is checked because scroll callbacks can arrive while it is not set.
     */
    void loadMore() {
        if (presenter == null) {
            return;
        }
        presenter.loadMoreFiles();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The Fresco pipeline is shared, so a pause left over from a fling is undone when this
        // screen goes to the background.
        Fresco.getImagePipeline().resume();
    }
}
