/*
 * Lets the user write a description and pick pictures for a material upload, then hands both to
 * the presenter. The picture grid is a three-column RecyclerView whose adapter takes the
 * presenter's item list and the presenter itself. The presenter changes that list and calls
 * refreshAdapter to redraw it. Uploading first checks the description length and that at least one
 * picture exists, then sets the description and calls upload. Picture results arrive through
 * onActivityResult and go to the presenter unless the activity is finishing.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.presenter.UploadPicturePresenter;
import com.priletor.microshop.productdetail.activity.presenter.UploadPictureContract.UploadPictureView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.toast.ToastUtils;

public class UploadPictureActivity extends BaseActivity<UploadPicturePresenter> implements UploadPictureView {
    @BindView(R.id.img_back)
    ImageView mBackBtn;
    @BindView(R.id.tv_upload_pic)
    EditText tv_upload_pic;
    @BindView(R.id.material_add_pic_girdview) RecyclerView mGridView;
    @BindView(R.id.upload_pic)
    CustomTextView upload_pic;
    @BindView(R.id.upload_pic_rootView)
    RelativeLayout rootView;
    /**
     * Created once in initViews and shared with the presenter's item list, so list changes show
     * after refreshAdapter.
     */
    private BaseRVMultiAdapter adapter;

    {
        presenter = new UploadPicturePresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    //素材描述的限制字数5-500
    private final int maxLength = 499;
    private final int minLength = 5;

    @OnClick(R.id.upload_pic_rootView)
    void onRootViewClick() {
        // Tapping the root layout hides the soft keyboard from that layout's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public void initViews() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mGridView.setLayoutManager(manager);
        // The adapter is created only once, so a repeat initViews keeps the existing binding.
        if (null == adapter) {
            adapter = new BaseRVMultiAdapter(this, presenter.getPictureItems());
            adapter.setPresenter(presenter);
            mGridView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.upload_pic)
    void onUploadClick() {
        if (presenter != null) {
            // Checks run in order and stop at the first failure: empty, too short, too long, then
            // no pictures. For example, a 3-character text shows the too-short toast even when
            // pictures are chosen.
            if(TextUtils.isEmpty(tv_upload_pic.getText())){
                ToastUtils.show(this,"请上传素材描述！");
                return;
            }else if(tv_upload_pic.getText().length() < minLength){
                ToastUtils.show(this,"素材描述不能少于5个字！");
                return;
            }else if(tv_upload_pic.getText().length() > maxLength){
                ToastUtils.show(this,"素材描述限制500字");
                return;
            }
            if(presenter.getPictureCount() == 0){
                ToastUtils.show(this,"请上传素材图片！");
                return;
            }
            // The description is set just before upload so the presenter sends the text that
            // passed validation.
            presenter.setDescription(tv_upload_pic.getText().toString());
            presenter.upload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_upload_material;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onInit(Bundle bundle, boolean b) {
        super.onInit(bundle, b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the activity is finishing are dropped, not forwarded.
        if (isFinishing())
            return;
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListeners() {
        // Focuses the description field when the listeners are set up.
        tv_upload_pic.requestFocus();
        tv_upload_pic.setFocusable(true);

        tv_upload_pic.addTextChangedListener(new DescriptionWatcher());

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class DescriptionWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only warns while the user types and never blocks or trims the input. An emptied
            // field gives no warning, and each keystroke below 5 characters shows the short-text
            // toast again.
            String temp = s.toString();
            if(TextUtils.isEmpty(temp)){
                return;
            }
            if(temp.length() < minLength){
                ToastUtils.show(UploadPictureActivity.this,"素材描述不能少于5个字！");
                return;
            }else if(temp.length() > maxLength){
                ToastUtils.show(UploadPictureActivity.this,"素材描述限制500字");
                return;
            }
        }
    }
}
