/*
 * Concrete binding for the web view screen: a five-slot mapping gives the root relative layout, a
 * status linear layout and the web container from marker tags, plus two id-matched views. The
 * constructor passes these views up to the base class or keeps them in private fields. No
 * variables are bound, so rebinding only clears mDirtyFlags under the object's lock.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressWarnings("unchecked")
public class WebviewBindingImpl extends WebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 3 and 4; slots 0 to 2 come from tags, which is why those three views
        // get setTag(null) below.
        sViewsWithIds.put(2131296697, 3);
        sViewsWithIds.put(2131296583, 4);
    }
    // views
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final LinearLayout statusLayout;
    private long mDirtyFlags = -1L;

    public WebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }
    private WebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is progress bar, status bar, container, so the array is read as slots
        // 4, 3 and 2.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // statusLayout is slot 1, a different view from the slot-3 status bar given to the base
        // class.
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        // webviewContainer is set in the base constructor, so clearing its tag can only happen
        // after the super call.
        this.webviewContainer.setTag(null);
        setRootTag(root);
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
