/*
 * Shows the user center screen in a fragment that uses UserCenterPresenter and inflates its layout
 * through data binding. Its init and error, empty and content state callbacks are all left empty.
 */
package com.calravo.chuchutui.usercenter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.calravo.chuchutui.databinding.AbstractLayoutBinding;

public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterView {

    private AbstractLayoutBinding binding;

    @Override
    public void onInit(Bundle savedInstanceState, boolean rotating) {

    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attaching to the container because a fragment's view is attached by the
        // fragment manager. The binding is kept in a field for later view access.
        binding = DataBindingUtil.inflate(inflater, 2131427408, container, false);
        return binding.getRoot();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showContent() {

    }
}
