/*
 * Abstract base that ties the confirm dialog layout to the data binding library; subclasses map
 * the views and pass three text views, the root and a field count up through this constructor.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.priletor.basebusiness.widget.CumartTextView;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CumartTextView ftvCancelDialog, CumartTextView ftvMsgDialog,
            CumartTextView ftvSureDialog) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
