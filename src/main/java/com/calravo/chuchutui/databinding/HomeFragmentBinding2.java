/*
 * Binds the home fragment layout into four view slots: root LinearLayout at 0, ScrollableLayout at
 * 1, the included topbar's binding at 2 and home_web_container at 3. With no variables or observed
 * fields, its only state is a dirty-flag word, and invalidation, pending checks and execution are
 * each also passed on to the topbar binding.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.ScrollableLayout;
import com.calravo.chuchutui.R;

public class HomeFragmentBinding2 extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(4);
        // The topbar layout is included inside the view at slot 1, and its binding goes into slot
        // 2 of the array that mapBindings returns.
        includedLayouts.setIncludes(
                1,
                new String[]{"topbar_home_fragment"},
                new int[]{2},
                new int[]{R.layout.topbar_home_fragment});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.home_web_container, 3);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollableLayout scrollableLayout;

    public HomeFragmentBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private HomeFragmentBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3], (SearchViewBinding) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Clears the tags mapBindings used to locate the views; the constructor's final
        // invalidateAll then swaps the all-bits start value for 0x2 and schedules the first pass.
        this.homeWebContainer.setTag(null);
        this.scrollableLayout = (ScrollableLayout) bindings[1];
        this.scrollableLayout.setTag(null);
        this.setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includeTopbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included topbar also counts, so a clear flag word alone does not
        // make this binding idle.
        if (includeTopbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Reads and resets the flags under the same lock invalidateAll uses, so an invalidation
        // after this point sets them again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        ViewDataBinding.executeBindingsOn(includeTopbar);
    }
}
