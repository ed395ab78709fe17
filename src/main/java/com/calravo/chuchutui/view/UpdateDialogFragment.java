/*
 * Version-update dialog built as a support DialogFragment whose content comes from data binding.
 * Builder setters store the version info and both listeners in static fields, and Builder.show
 * creates and shows a new fragment, which reads those statics in onViewCreated. When the version
 * data marks a forced update, the dialog cannot be cancelled by back press or outside touch.
 * onStart sizes the window to 85% of the screen width.
 */
package com.calravo.chuchutui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calravo.chuchutui.databinding.VersionUpdateDialogBinding;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;

@SuppressLint("ValidFragment")
public class UpdateDialogFragment extends DialogFragment {

    private VersionUpdateDialogBinding binding;
    private boolean forceUpdate = false;
    /**
     * Static, so these values are shared by every instance and stay until replaced through
     * Builder; a later Builder call changes what an existing fragment reads when its view is next
     * created.
     */
    private static VersionUpdateResponse versionInfo;
    private static UpdateListener updateListener;
    private static CancelListener cancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Remove default Dialog title 去掉Dialog默认的标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflates the update layout through data binding and keeps the binding for onViewCreated.
        binding = DataBindingUtil.inflate(inflater, 2131427402, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without version data the layout stays unbound and forceUpdate stays false, so the dialog
        // remains cancelable.
        if (versionInfo != null && versionInfo.hasData()) {
            forceUpdate = versionInfo.getData().isIs_force();
            setCancelable(!forceUpdate);
            binding.setUpdateBean(versionInfo.getData());
            binding.executePendingBindings();
        }
        // cancelText triggers updateListener.onUpdate and sureText triggers
        // cancelListener.onCancel; keep this mapping in mind when changing layout labels or
        // listeners.
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
                //不依赖于activity的状态去执行commit操作
                UpdateDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        binding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                //不依赖于activity的状态去执行commit操作
                UpdateDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog fragmentDialog = getDialog();
        if (fragmentDialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window fragmentWindow = fragmentDialog.getWindow();
            // For example, a 1080-pixel-wide screen gives a 918-pixel-wide dialog, and the height
            // wraps the content.
            fragmentWindow.setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {
        public Builder setVersionInfo(VersionUpdateResponse versionInfo) {
            UpdateDialogFragment.versionInfo = versionInfo;
            return this;
        }

        public Builder setCancelListener(CancelListener mListener) {
            UpdateDialogFragment.cancelListener = mListener;
            return this;
        }

        public Builder setUpdateListener(UpdateListener mListener) {
            UpdateDialogFragment.updateListener = mListener;
            return this;
        }

        /**
         * Each call creates a fresh fragment that takes its data from the statics set by the
         * earlier setters, so set them before calling show.
         */
        public UpdateDialogFragment show(FragmentManager manager, String tag) {
            UpdateDialogFragment dialog = new UpdateDialogFragment();
            dialog.show(manager, tag);
            return dialog;
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
