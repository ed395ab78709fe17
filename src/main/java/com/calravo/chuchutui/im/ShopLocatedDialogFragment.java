/*
 * Dialog fragment that shows a fixed title, a message and an OK button.
 */
package com.calravo.chuchutui.im;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calravo.chuchutui.R;

/**
 * Dialog of the "shop located" row of the conversation list header: how a merchant settles in.
 */
public class ShopLocatedDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has a null listener, so pressing OK only dismisses the dialog.
        // Because it is a DialogFragment, the dialog is re-created from this method after a
        // configuration change.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.im_shop_located)
                .setMessage(R.string.im_shop_located_tips)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
