/*
 * CommonDialog variant that shows a single-button prompt which opens the login screen.
 * showTipWithButton builds, shows and returns the dialog, and showTip calls it with the default
 * confirm text.
 */
package com.calravo.chuchutui.view;

import android.content.Context;
import android.view.View;

import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.core.utils.string.StringUtils;

public class LoginTipDialog extends CommonDialog{

    private LoginTipDialog(Context mContext) {
        super(mContext);
    }

    public static LoginTipDialog showTip(final Context context, String msg) {
        return showTipWithButton(context, msg, "确定");
    }

    public static LoginTipDialog showTipWithButton(final Context context, String msg, String buttonText){
        // Returns null without showing anything when the context is null or the message or button
        // text is empty, so callers must null-check the result.
        if (context == null) {
            return null;
        }
        if (StringUtils.isEmpty(msg) || StringUtils.isEmpty(buttonText)) {
            return null;
        }

        LoginTipDialog dialog = new LoginTipDialog(context);
        dialog.setMessage(msg);//内容
        dialog.hideCancelButton();//隐藏取消按钮
        dialog.setCommitButton(buttonText, new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View v) {
                // Both strings are constants, so this branch always runs and the other branch
                // never does.
                if("chuchutui".equals("chuchutui")){
                    LoginActivity.startLogin(context);
                }else if("chuchutui".equals("huanletao")){
                    LoginHltActivity.startClearingSession(context);
                }
            }
        });

        dialog.show();
        return dialog;
    }
}
