/*
 * Concrete binding for the edit dialog: a five-slot mapping puts the root frame at index 0 and the
 * four id-matched views at 1 to 4, and the constructor hands them upward in the base class's
 * parameter order. No variables are bound, so a rebind only snapshots and clears mDirtyFlags under
 * the object's lock.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

@SuppressWarnings("unchecked")
public class EditDialogBindingImpl extends EditDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296746, 1);
        sViewsWithIds.put(2131296381, 2);
        sViewsWithIds.put(2131296744, 3);
        sViewsWithIds.put(2131296745, 4);
    }
    // views
    @NonNull
    private final FrameLayout mRootFrame;
    private long mDirtyFlags = -1L;

    public EditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // Five slots, because the root takes index 0 and the four entries of sViewsWithIds fill
        // indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }
    private EditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is edit text, cancel, done, title, so the array is read as slots 2, 3, 4
        // and 1. Swapping indices would cast the wrong view, for example a text view to the edit
        // text type.
        super(bindingComponent, root, 0
            , (com.priletor.basebusiness.widget.CumartEditText) bindings[2]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[3]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[4]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[1]
            );
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        setRootTag(root);
        // Sets bit 0 and asks for a rebind, leaving the object reported as pending until
        // executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one locked block, so a flag raised during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
