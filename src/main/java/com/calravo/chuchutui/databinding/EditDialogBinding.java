/*
 * Abstract base for the edit dialog's binding: subclasses resolve one edit text and three text
 * views from the layout and pass them, with the root and a field count, to ViewDataBinding.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;

public abstract class EditDialogBinding extends ViewDataBinding {

    protected EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CumartEditText editDialogEditText, CumartTextView tvDialogEditCancel,
            CumartTextView tvDialogEditDone, CumartTextView tvDialogEditTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
