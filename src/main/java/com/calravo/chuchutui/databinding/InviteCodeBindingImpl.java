/*
 * Finds the views of the layout in one tree walk and hands them to the base class by slot
 * position. The static id table decides which array slot each view lands in. The public
 * constructor runs mapBindings to fill that array, and the private one casts and forwards each
 * entry. The layout binds no variables or observed fields, so the rebind methods only set, report
 * and clear a pending-rebind flag.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calravo.chuchutui.R;

public class InviteCodeBindingImpl extends InviteCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_container, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_rec_code, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
        sViewsWithIds.put(R.id.tv_skip, 5);
        sViewsWithIds.put(R.id.tv_login_again, 6);
        sViewsWithIds.put(R.id.tv_step_over_invite_code, 7);
        sViewsWithIds.put(R.id.ll_rec_rules_detail, 8);
        sViewsWithIds.put(R.id.tv_rec_rule_detail, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public InviteCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the root slot plus the nine ids above, enough to hold the
        // highest index used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InviteCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers. For example,
        // etRecCode comes from slot 3 because et_rec_code was put at 3 in the table.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.calravo.core.fonts.CustomTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.calravo.core.fonts.CustomTextView) bindings[9]
            , (com.calravo.core.fonts.CustomTextView) bindings[5]
            , (com.calravo.core.fonts.CustomTextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout carried on its root, then setRootTag stores this binding on
        // the root view so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks the whole layout as needing a rebind, and
                // requestRebind then schedules executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction, because the field starts with all bits set and the
            // constructor sets 1. It turns false only after executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the clear happen under the same lock as invalidateAll. A flag set
            // meanwhile is either taken here or left for the next pass. No view is updated because
            // nothing is bound.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
