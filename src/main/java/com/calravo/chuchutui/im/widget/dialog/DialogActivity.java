/*
 * Shows a title-less, dialog-style activity with a tip message. The tip arrives through ARouter
 * injection and the views are bound with ButterKnife. Of the two buttons, one routes to home and
 * the other confirms the tip with ImManager and closes the activity.
 */
package com.calravo.chuchutui.im.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.R;
import com.calravo.imlib.core.ImManager;
import com.calravo.core.fonts.CustomTextView;

public class DialogActivity extends Activity {
    public String tips;
    @BindView(R.id.tv_dialog_title)
    CustomTextView tvDialogTitle;
    @BindView(R.id.tv_dialog_msg)
    CustomTextView tvDialogMsg;
    @BindView(R.id.tv_dialog_cancel)
    CustomTextView tvDialogCancel;
    @BindView(R.id.tv_dialog_commit)
    CustomTextView tvDialogCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before the tips check below, because it is what fills tips from the
        // intent.
        ARouter.getInstance().inject(this);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(false);

        // A null or empty tips leaves the layout's own message text unchanged.
        if (!TextUtils.isEmpty(tips)) {
            tvDialogMsg.setText(tips);
        }

    }


    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                // Cancel only navigates; this activity is not finished here.
                ARouter.getInstance().build("/home/").navigation();
                break;
            case R.id.tv_dialog_commit:
                ImManager.getInstance().onTipsConfirmed();

                finish();

                break;
            default:
                break;
        }
    }
}
