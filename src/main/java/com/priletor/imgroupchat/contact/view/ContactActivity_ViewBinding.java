/*
 * Binds ContactActivity's views by id into its fields and clears them on unbind. Lookups go
 * through Utils.findRequiredViewAsType, which fails if an id is absent or its view has another
 * class, so the layout must contain all five ids. unbind may run only once.
 */
package com.priletor.imgroupchat.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;

/**
 * The view binding butterknife's processor makes for ContactActivity (the build runs no butterknife processor).
 */
public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // The activity's decor view is the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;
        target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.ac_contact_list_titlelayout, "field 'mTitleTemplate'", com.priletor.imgroupchat.ui.TemplateTitle.class);
        target.mRvContact = Utils.findRequiredViewAsType(source, R.id.ac_contact_list_rv_contact, "field 'mRvContact'", android.support.v7.widget.RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.ac_contact_list_sidebar, "field 'mSideBar'", com.priletor.imgroupchat.view.SlideBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.ac_contact_list_tv_letter, "field 'tvLetter'", android.widget.TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.contact_empty_view, "field 'mEmptyView'", com.priletor.basebusiness.view.emptyview.EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled first, so a second unbind finds null and throws.
        ContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity holds none of its views after unbind.
        target.mTitleTemplate = null;
        target.mRvContact = null;
        target.mSideBar = null;
        target.tvLetter = null;
        target.mEmptyView = null;
    }
}
