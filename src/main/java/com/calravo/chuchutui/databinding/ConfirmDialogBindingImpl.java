/*
 * Concrete binding for the confirm dialog: its constructor walks the inflated tree into a
 * four-slot array, hands the three text views to the base class and keeps the root frame. The
 * layout binds no variables, so the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, both under the object's lock.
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
public class ConfirmDialogBindingImpl extends ConfirmDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296444, 1);
        sViewsWithIds.put(2131296443, 2);
        sViewsWithIds.put(2131296445, 3);
    }
    // views
    @NonNull
    private final FrameLayout mRootFrame;
    /**
     * Starts with every bit set, so the binding counts as pending until the first invalidateAll
     * narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
            View root) {
        // Four slots: index 0 is the root frame, and indices 1 to 3 are the views matched through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // The base constructor takes cancel, message and sure in that order, so the array is read
        // as slots 2, 1 and 3 rather than in index order.
        super(bindingComponent, root, 0
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[2]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[1]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[3]
            );
        this.mRootFrame = (FrameLayout) bindings[0];
        // Clears the marker tag that mapBindings read on the root, before setRootTag attaches this
        // binding to the root view.
        this.mRootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until that pass runs.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
