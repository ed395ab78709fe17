/*
 * Concrete binding for the registration layout: the constructor maps ten slots, index 0 for the
 * root linear layout and 1 to 9 for views looked up by id, then passes nine of them upward in the
 * base class's argument order. No variables are declared, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

@SuppressWarnings("unchecked")
public class RegisterBindingImpl2 extends RegisterBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296474, 1);
        sViewsWithIds.put(2131296724, 2);
        sViewsWithIds.put(2131296384, 3);
        sViewsWithIds.put(2131296723, 4);
        sViewsWithIds.put(2131296383, 5);
        sViewsWithIds.put(2131296774, 6);
        sViewsWithIds.put(2131296753, 7);
        sViewsWithIds.put(2131296331, 8);
        sViewsWithIds.put(2131296764, 9);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public RegisterBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // Ten slots: the root plus the nine ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }
    private RegisterBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow the order of the ids in sViewsWithIds, not the argument order; for
        // example, slot 1 is the back image and slot 8 is the check box.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (com.priletor.basebusiness.widget.CumartEditText) bindings[5]
            , (com.priletor.basebusiness.widget.CumartEditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[7]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[9]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[6]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules a pass; executeBindings then empties the flags
        // without touching any view.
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
            // The snapshot is taken under the same lock that invalidateAll uses, so the two never
            // interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
