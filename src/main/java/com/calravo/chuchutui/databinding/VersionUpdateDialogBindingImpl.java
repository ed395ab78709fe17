/*
 * Fills the version-update dialog from a VersionUpdateBean. setUpdateBean, or setVariable with id
 * 1, stores the bean, raises bit 0 of mDirtyFlags and requests a rebind, while invalidateAll
 * raises bit 1. executeBindings then copies and clears the flags under the lock, reads the bean's
 * fields, builds labelled strings from resources, and sets three texts and two visibilities. The
 * is_force value decides whether the cancel text or the optional layout is shown, never both.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CumartTextView;
import com.calravo.chuchutui.home.model.VersionUpdateBean;

@SuppressWarnings("unchecked")
public class VersionUpdateDialogBindingImpl extends VersionUpdateDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only two views are found by id; slots 1 to 5 come from marker tags on the other views,
        // and slot 0 is the root.
        sViewsWithIds.put(2131296444, 6);
        sViewsWithIds.put(2131296445, 7);
    }
    // views
    @NonNull
    private final CumartTextView updateContentText;
    @NonNull
    private final CumartTextView updateTimeText;
    @NonNull
    private final LinearLayout optionalLayout;
    @NonNull
    private final CumartTextView versionSizeText;
    @NonNull
    private final FrameLayout mRootFrame;
    /**
     * Bit 0 means the bean changed and bit 1 means everything is invalid; the starting value -1
     * sets both.
     */
    private long mDirtyFlags = -1L;

    public VersionUpdateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
            View root) {
        // Eight slots: the root at 0, five tagged views at 1 to 5, and the two id-matched views at
        // 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }
    private VersionUpdateDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The base class takes cancel, message and sure, so cancelText is slot 5 and sureText is
        // slot 7.
        super(bindingComponent, root, 0
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[5]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[6]
            , (com.priletor.basebusiness.widget.CumartTextView) bindings[7]
            );
        // The base constructor above assigns cancelText, so its tag can be cleared here like those
        // of the other tagged views.
        this.cancelText.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.updateContentText = (CumartTextView) bindings[3];
        this.updateContentText.setTag(null);
        this.updateTimeText = (CumartTextView) bindings[2];
        this.updateTimeText.setTag(null);
        this.optionalLayout = (LinearLayout) bindings[4];
        this.optionalLayout.setTag(null);
        this.versionSizeText = (CumartTextView) bindings[1];
        this.versionSizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 1, not bit 0, so a full invalidation is told apart from a bean change;
                // executeBindings tests both through the mask 3.
                mDirtyFlags = 2L;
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
        // Id 1 is the only variable; any other id returns false, so the caller knows it was not
        // applied.
        if (1 == variableId) {
            setUpdateBean((VersionUpdateBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateBean(@Nullable VersionUpdateBean CheckUpdateBean) {
        // The bean is stored first and bit 0 is ORed in after, so earlier dirty bits, such as a
        // pending full invalidation, are kept.
        this.mUpdateBean = CheckUpdateBean;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of property 1, the same id setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // All results start as null or zero, so with a null bean the texts get null or a label
        // followed by "null", and is_force reads as false.
        String updateBeanUp_content = null;
        String updateBeanApp_size = null;
        String updateBeanUp_time = null;
        String updateBeanVersion = null;
        int updateBeanIs_forceViewGONEViewVISIBLE = 0;
        java.lang.String timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time = null;
        int updateBeanIs_forceViewVISIBLEViewGONE = 0;
        java.lang.String timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time1 = null;
        java.lang.String versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion1 = null;
        com.calravo.chuchutui.home.model.VersionUpdateBean updateBeanObject = null;
        java.lang.String versionSizeTextAndroidStringHint1 = null;
        java.lang.String versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion2 = null;
        java.lang.String versionTextVersionSizeTextAndroidStringHint2 = null;
        boolean updateBeanIs_force1 = false;
        java.lang.String versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersionVersionSizeTextAndroidStringHint1 = null;
        java.lang.String updateBeanApp_sizeVersionSizeTextAndroidStringHint1 = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 3 covers bit 0 (bean set) and bit 1 (full invalidation); either one recomputes
        // every value below.
        if ((dirtyFlags & 3) != 0) {
            // read updateBean
            updateBeanObject = mUpdateBean;

            // A null bean skips these reads and leaves the fields null and is_force false, which
            // then shows the cancel text and hides the optional layout.
            if(updateBeanObject != null) {
                // read updateBean.up_content
                updateBeanUp_content = updateBeanObject.getUp_content();
                // read updateBean.app_size
                updateBeanApp_size = updateBeanObject.getApp_size();
                // read updateBean.up_time
                updateBeanUp_time = updateBeanObject.getUp_time();
                // read updateBean.version
                updateBeanVersion = updateBeanObject.getVersion();
                // read updateBean.is_force
                updateBeanIs_force1 = updateBeanObject.isIs_force();
            }
            // These extra bits record which branch of each is_force choice was taken: 8 and 32
            // when is_force is true, otherwise 4 and 16.
            if((dirtyFlags & 3) != 0) {
                if(updateBeanIs_force1) {
                        dirtyFlags |= 8;
                        dirtyFlags |= 32;
                }
                else {
                        dirtyFlags |= 4;
                        dirtyFlags |= 16;
                }
            }

                // update time label
                timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time1 = updateTimeText.getResources().getString(2131689915);
                // update time label + updateBean.up_time
                timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time = timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time1 + updateBeanUp_time;
                // version label
                versionTextVersionSizeTextAndroidStringHint2 = versionSizeText.getResources().getString(2131689917);
                // version label + updateBean.version
                versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion1 = versionTextVersionSizeTextAndroidStringHint2 + updateBeanVersion;
                // read updateBean.is_force ? View.GONE : View.VISIBLE
                updateBeanIs_forceViewGONEViewVISIBLE = updateBeanIs_force1 ? View.GONE : View.VISIBLE;
                // read updateBean.is_force ? View.VISIBLE : View.GONE
                updateBeanIs_forceViewVISIBLEViewGONE = updateBeanIs_force1 ? View.VISIBLE : View.GONE;
                // version label + updateBean.version + ("   ")
                versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion2 = versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion1 + ("   ");
                // size label
                versionSizeTextAndroidStringHint1 = versionSizeText.getResources().getString(2131689913);
                // version label + updateBean.version + ("   ") + size label
                versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersionVersionSizeTextAndroidStringHint1 = versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersion2 + versionSizeTextAndroidStringHint1;
                // version label + updateBean.version + ("   ") + size label + updateBean.app_size
                updateBeanApp_sizeVersionSizeTextAndroidStringHint1 = versionTextVersionSizeTextAndroidStringHint2UpdateBeanVersionVersionSizeTextAndroidStringHint1 + updateBeanApp_size;
        }
        // Views are touched only when bit 0 or bit 1 was set. Example: version "2.0", app_size
        // "5M" and is_force true give cancelText GONE, optionalLayout VISIBLE, and versionSizeText
        // as the version label, "2.0", three spaces, the size label and "5M".
        if ((dirtyFlags & 3) != 0) {
            this.cancelText.setVisibility(updateBeanIs_forceViewGONEViewVISIBLE);
            // The update content goes in without a label, while the time text is the time label
            // joined straight to up_time with no separator.
            TextViewBindingAdapter.setText(this.updateContentText, updateBeanUp_content);
            TextViewBindingAdapter.setText(this.updateTimeText, timeTextUpdateTimeTextAndroidStringHint0UpdateBeanUp_time);
            this.optionalLayout.setVisibility(updateBeanIs_forceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.versionSizeText, updateBeanApp_sizeVersionSizeTextAndroidStringHint1);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): updateBean
        flag 1 (0x2L): null
        flag 2 (0x4L): updateBean.is_force ? View.GONE : View.VISIBLE
        flag 3 (0x8L): updateBean.is_force ? View.GONE : View.VISIBLE
        flag 4 (0x10L): updateBean.is_force ? View.VISIBLE : View.GONE
        flag 5 (0x20L): updateBean.is_force ? View.VISIBLE : View.GONE
    flag mapping end*/
}
