/*
 * Abstract base for the version-update dialog binding: it keeps the cancel and sure text views and
 * the current VersionUpdateBean, and a subclass implements the setter that stores the bean and
 * schedules a rebind.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.chuchutui.home.model.VersionUpdateBean;

public abstract class VersionUpdateDialogBinding extends ViewDataBinding {

    @NonNull
    public final CumartTextView cancelText;

    @NonNull
    public final CumartTextView sureText;

    /**
     * Holds the last bean given to setUpdateBean; it may be null, and the subclass reads it when
     * rebinding.
     */
    protected VersionUpdateBean mUpdateBean;

    protected VersionUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CumartTextView ftvCancelDialog, CumartTextView ftvMsgDialog,
            CumartTextView ftvSureDialog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = ftvCancelDialog;
        this.sureText = ftvSureDialog;
    }
    public abstract void setUpdateBean(@Nullable VersionUpdateBean updateBean);

}
