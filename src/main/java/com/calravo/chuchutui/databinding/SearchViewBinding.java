/*
 * Base binding for a search bar layout. Its image view and container layout are exposed as public
 * final fields, set once by the subclass constructor.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calravo.core.fonts.CustomTextView;

public abstract class SearchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final LinearLayout searchContainer;

  protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivCustom, LinearLayout searchContainer, CustomTextView searchDefaultWord
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustom = ivCustom;
    this.searchContainer = searchContainer;
  }
}
