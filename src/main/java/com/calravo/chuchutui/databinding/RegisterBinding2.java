/*
 * Abstract base for the phone registration screen's binding. It exposes the agreement check box
 * and text, the phone number and code inputs, the back image, the register button and the
 * send-code text as public final fields. A subclass supplies every view through the constructor,
 * including two TextInputLayout wrappers.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;

public abstract class RegisterBinding2 extends ViewDataBinding {

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final CumartEditText phoneCodeEdit;

    @NonNull
    public final CumartEditText phoneNumEdit;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final CumartTextView registButton;

    @NonNull
    public final CumartTextView agreementText;

    @NonNull
    public final CumartTextView sendCodeText;

    /**
     * The argument order is fixed by the subclass call: check box, code edit, number edit, back
     * image, two input layouts, register, agreement, send-code.
     */
    protected RegisterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbLoginFuwutiaokuan, CumartEditText editRegistPhoneCode,
            CumartEditText editRegistPhoneNum, ImageView ivBack, TextInputLayout tilRegistPhoneCode,
            TextInputLayout tilRegistPhoneNum, CumartTextView tvDoRegist,
            CumartTextView tvLoginFuwutiaokuan, CumartTextView tvSendPhoneVerifyCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheckBox = cbLoginFuwutiaokuan;
        this.phoneCodeEdit = editRegistPhoneCode;
        this.phoneNumEdit = editRegistPhoneNum;
        this.backImage = ivBack;
        this.registButton = tvDoRegist;
        this.agreementText = tvLoginFuwutiaokuan;
        this.sendCodeText = tvSendPhoneVerifyCode;
    }

}
