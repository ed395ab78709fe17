/*
 * Hosts one MessageCenterFragment inside R.id.fragment_content and is reached through the
 * "/message_center/" route. initFragment builds the fragment's arguments from the launching
 * intent: its extras go under "extra", and isVisibleToUser and isShowBackKey are both set to true.
 * If a fragment is already in the container, it is reused and shown rather than replaced.
 */
package com.calravo.chuchutui.im.messagecenter.activity.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter;
import com.calravo.chuchutui.im.messagecenter.fragment.view.MessageCenterFragment;

@Route(path = "/message_center/")
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterView {

    private FragmentManager fragmentManager = null;
    /**
     * Stays null until initFragment finds a fragment in the container or creates one.
     */
    private Fragment contentFragment;
    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void setStatusBarStyle() {
        // setStatusBarColor and these system-bar flags exist only from API 21, so older devices
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // setStatusBarColor has no visible effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_e5281f));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (contentFragment == null) {
            // After the activity is recreated, the FragmentManager restores the old fragment into
            // the container. Finding it here avoids adding a second instance on top.
            contentFragment = fragmentManager.findFragmentById(R.id.fragment_content);
        }
        // On the first call a fragment is created and added unless one was restored; otherwise the
        // existing instance is shown again.
        if (contentFragment == null) {// 不用每次都重新创建
            // With no intent nothing is added, but the empty transaction is still committed below.
            if (getIntent() != null) {
                Bundle extraBundle = new Bundle();
                extraBundle.putBundle("extra", getIntent().getExtras());
                extraBundle.putBoolean("isVisibleToUser", true);
                extraBundle.putBoolean("isShowBackKey", true);
                contentFragment = MessageCenterFragment.newInstance(extraBundle);
                fragmentTransaction.add(R.id.fragment_content, contentFragment, null);
            }
        } else {
            fragmentTransaction.show(contentFragment);
        }

        // Commits even after the activity state has been saved; in that case the change can be
        // lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
