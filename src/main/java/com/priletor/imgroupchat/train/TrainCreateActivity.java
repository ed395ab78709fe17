/*
 * Shows the form for creating a group training or editing an existing one. The presenter reads the
 * form through this view's getters and pushes trainer lists back. The group id, and for editing a
 * TrainItemBean, arrive under the keys written by launchWithItem; without a group id the screen
 * finishes. loadData fills the form from the item and then asks the presenter for members, and the
 * title bar's done action calls presenter.submit. A member selector list can be toggled open below
 * the form, and deferred scrolls keep newly shown content in view.
 */
package com.priletor.imgroupchat.train;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.utils.ClickUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.groupinfo.membermanagement.model.GroupMember;
import com.priletor.imgroupchat.train.adapter.TrainerDelegate;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.presenter.TrainCreateContract;
import com.priletor.imgroupchat.train.presenter.TrainCreatePresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.view.MaxHeightRecyclerView;
import com.priletor.imgroupchat.view.TimeSelectView;
import com.calravo.core.fonts.CustomEditText;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.string.StringUtils;

import java.util.List;

/**
 * This route path is the same string built in launchWithItem; the two must stay in sync for
 * navigation to reach this screen.
 */
@Route(path = "/im/traincreate")
public class TrainCreateActivity extends BaseActivity<TrainCreatePresenter>
        implements View.OnClickListener, TrainCreateContract.TrainCreateView {


    @BindView(R2.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R2.id.cb_sync_all)
    CompoundButton cbSyncAll;

    @BindView(R2.id.tv_sync_all_tip)
    CustomTextView tvSyncAllTip;

    //培训基本信息
    //培训标题
    @BindView(R2.id.et_train_theme)
    CustomEditText mEtTrainTheme;
    //培训时间
    @BindView(R2.id.tsv_traintime)
    TimeSelectView mTsvTraintime;
    //培训内容描述
    @BindView(R2.id.et_train_content)
    CustomEditText mEtTrainContent;


    //培训者列表
    @BindView(R2.id.rv_trainner)
    RecyclerView mRvTrainner;
    //培训者选择
    @BindView(R2.id.iv_trainner_sel)
    ImageView mIvTrainnerSel;
    //滚动视图
    @BindView(R2.id.sv_train)
    NestedScrollView mSvTrain;
    //培训者选择列表
    @BindView(R2.id.rv_trainner_selector)
    MaxHeightRecyclerView mRvTrainnerSelector;


    private TrainerDelegate trainerAdapter;

    private BaseRVMultiAdapter selectorAdapter;


    String groupId;
    TrainItemBean trainItem;

    /**
     * Message code for the deferred scroll. Posting through scrollHandler runs fullScroll on a
     * later message-loop pass, not inside the current visibility or data change.
     */
    final int scrollWhat = 101;
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == scrollWhat) {
                mSvTrain.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }
    };


    public static void launch(Context context, String groupId) {
        launchWithItem(context, groupId, null);
    }

    /**
     * A null item opens a blank create form. A non-null item is passed as a serializable extra and
     * switches the screen into modify mode.
     */
    public static void launchWithItem(Context context, String groupId, TrainItemBean item) {
        Postcard postcard = ARouter.getInstance()
                .build("/im/traincreate")
                .withString("group_id", groupId);
        if (item != null) {
            postcard.withSerializable("modify_bean", item);
        }

        postcard.navigation(context);
    }

    /**
     * 页面数据初始化
     */
    @Override
    public void onInit(Bundle savedInstanceState, boolean isNew) {
        super.onInit(savedInstanceState, isNew);
        // groupId is assigned inside the condition itself, so it holds whatever the bundle had,
        // even an empty value. A missing bundle or an empty id closes the screen. The modify item
        // is optional and is only read after a valid group id.
        if (savedInstanceState != null && !StringUtils.isEmpty(groupId = savedInstanceState.getString("group_id"))) {
            groupId = savedInstanceState.getString("group_id");

            //可能传入了编辑的参数
            if (savedInstanceState.get("modify_bean") != null) {
                trainItem = (TrainItemBean) savedInstanceState.get("modify_bean");
            }
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traincreate;
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("培训信息");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainCreateActivity.this.finish();
            }
        });
        mTitleTemplate.setMoreTextContext("完成");
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 2000 ms of the previous one are ignored, so a double tap cannot
                // submit the form twice.
                if (ClickUtils.isFastClick(2000L)) {
                    return;
                }
                presenter.submit();
            }
        });


        // Chosen trainers scroll horizontally, while the selector list stacks vertically.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvTrainner.setLayoutManager(llm);

        LinearLayoutManager stllm = new LinearLayoutManager(this);
        mRvTrainnerSelector.setLayoutManager(stllm);

        // The sync option tracks the View selected flag, not the button's checked state. It starts
        // unselected, and onSyncAllClick flips it.
        cbSyncAll.setSelected(false);

    }

    @Override
    public void initListeners() {
        mIvTrainnerSel.setOnClickListener(this);
        cbSyncAll.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // fillForm runs first, so the edited item's trainers reach the presenter before member
        // loading starts.
        fillForm();
        presenter.loadMembers();
    }

    @Override
    public void showTrainers(List<GroupMember> trainers) {
        // The first call builds the adapter and registers the presenter as its select listener.
        // Later calls only swap the data and refresh.
        if (trainerAdapter == null) {
            trainerAdapter = new TrainerDelegate(this, trainers);
            trainerAdapter.setSelectListener(presenter);
            mRvTrainner.setAdapter(trainerAdapter);
        } else {
            trainerAdapter.setData(trainers);
            refreshTrainers();
        }

    }

    @Override
    public void showSelectors(List<GroupMember> selectors) {

        if (selectorAdapter == null) {
            selectorAdapter = new BaseRVMultiAdapter(this, selectors);
            selectorAdapter.setPresenter(presenter);

            mRvTrainnerSelector.setAdapter(selectorAdapter);

        } else {
            selectorAdapter.setData(selectors);
            refreshSelectors();
        }
    }

    @Override
    public void refreshTrainers() {
        if (trainerAdapter == null) {
            return;
        }
        trainerAdapter.notifyDataSetChanged();

        // With more than one trainer, the list jumps to the last one; for example, three trainers
        // scroll to position 2.
        if (trainerAdapter.getItemCount() > 1) {
            mRvTrainner.scrollToPosition(trainerAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void refreshSelectors() {
        if (selectorAdapter == null) {
            return;
        }
        selectorAdapter.notifyDataSetChanged();

        // The bottom scroll is only posted while the selector is open, so refreshing a hidden list
        // leaves the scroll position alone.
        if (mRvTrainnerSelector.getVisibility() == View.VISIBLE) {
            scrollHandler.obtainMessage(scrollWhat).sendToTarget();
        }
    }



    @Override
    public long getTrainId() {
        // A value of -1 marks create mode, and isModifyMode compares against it. For example, an
        // item with id 42 gives 42, so modify mode is true.
        if (trainItem == null) {
            return -1;
        }
        return trainItem.getId();
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getTrainTheme() {

        // Returns null instead of throwing when the view is not bound or has no text;
        // getDescription follows the same rule.
        if (mEtTrainTheme == null || mEtTrainTheme.getText() == null) {
            return null;
        }

        return mEtTrainTheme.getText().toString();
    }

    @Override
    public String getDescription() {

        if (mEtTrainContent == null || mEtTrainContent.getText() == null) {
            return null;
        }

        return mEtTrainContent.getText().toString();
    }

    @Override
    public long getStartTime() {
        return mTsvTraintime.getStartTime();
    }

    @Override
    public long getEndTime() {
        return mTsvTraintime.getEndTime();
    }

    @Override
    public boolean isModifyMode() {
        return -1 != getTrainId();
    }

    @Override
    public int getSyncAllState() {
        // Maps the selected flag to 1 or 0 for the presenter.
        return cbSyncAll.isSelected() ? 1 : 0;
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_trainner_sel) {
            toggleSelector();
        } else if (view.getId() == R.id.cb_sync_all) {

            onSyncAllClick();
        }
    }

    public void onSyncAllClick() {
        // The flag is toggled by hand and the presenter is told which way. For example, unselected
        // becomes selected and enableSyncAll runs.
        boolean isSelected = !cbSyncAll.isSelected();
        cbSyncAll.setSelected(isSelected);
        if (isSelected) {
            presenter.enableSyncAll();
        } else {
            presenter.disableSyncAll();
        }
    }

    //切换对应的选择框的显示
    public void toggleSelector() {
        // Closing scrolls the form to the top at once. Opening posts the bottom scroll so it runs
        // after the list becomes visible.
        if (mRvTrainnerSelector.getVisibility() == View.VISIBLE) {
            mRvTrainnerSelector.setVisibility(View.GONE);
            mSvTrain.fullScroll(NestedScrollView.FOCUS_UP);
        } else {
            mRvTrainnerSelector.setVisibility(View.VISIBLE);
            scrollHandler.obtainMessage(scrollWhat).sendToTarget();
        }
    }


    /**
     * 设置修改模式下的表单显示
     */
    void fillForm() {
        // Only edit mode has an item; create mode keeps the empty form and the sync option.
        if (trainItem == null) {
            return;
        }

        //培训标题
        mEtTrainTheme.setText(trainItem.getTheme());

        //培训内容描述
        mEtTrainContent.setText(trainItem.getDescription());

        mTsvTraintime.setStartTime(trainItem.getTrainStart());
        mTsvTraintime.setEndTime(trainItem.getTrainEnd());
        mTsvTraintime.refreshTime();

        //选择的培训者
        presenter.setSelectedTrainers(trainItem.getTrainers());

        //修改的时候，同步选项一律隐藏
        ViewUtils.setGone(tvSyncAllTip, true);
        ViewUtils.setGone(cbSyncAll, true);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending scroll messages so none reaches fullScroll after the activity is
        // destroyed.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }

    }
}
