/*
 * Walks the form layout once to collect its root and ten id'd views, then casts each slot and
 * passes it to the base constructor. The id table fixes the slot numbers, and the private
 * constructor reorders slots into the base's parameter order. Because no variables or observed
 * fields exist, invalidateAll, hasPendingBindings and executeBindings only manage a single
 * pending-rebind flag.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calravo.chuchutui.R;

public class RegisterBindingImpl extends RegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ten ids take slots 1 to 10. mapBindings below is therefore sized 11, with the root
        // in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.til_regist_phone_num, 2);
        sViewsWithIds.put(R.id.edit_regist_phone_num, 3);
        sViewsWithIds.put(R.id.til_regist_phone_code, 4);
        sViewsWithIds.put(R.id.edit_regist_phone_code, 5);
        sViewsWithIds.put(R.id.tv_send_phone_verify_code, 6);
        sViewsWithIds.put(R.id.tv_do_login, 7);
        sViewsWithIds.put(R.id.cb_login_fuwutiaokuan, 8);
        sViewsWithIds.put(R.id.tv_login_fuwutiaokuan, 9);
        sViewsWithIds.put(R.id.tv_do_regist, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public RegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizing must cover index 10, the highest slot used, or the walk has no place for the
        // register text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast moves a slot into the base parameter order. The phone-number field is slot 3
        // and the third argument, while the code field is slot 5 yet the second argument.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (com.priletor.basebusiness.widget.CumartEditText) bindings[5]
            , (com.priletor.basebusiness.widget.CumartEditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[7]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[10]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[9]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[6]
            );
        // The root here is a LinearLayout, and its cast depends on that root type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full rebind at once, so a first executeBindings pass is scheduled as soon as the
        // binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed a field count of 0, so no observable is tracked and a change
        // notice never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared under the lock, after which hasPendingBindings returns false until
            // the next invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
