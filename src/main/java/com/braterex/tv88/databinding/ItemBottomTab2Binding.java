/*
 * Declares the binding type for the item_bottom_tab2 layout and its static inflate and bind entry
 * points. It has no view fields or variables, so the inflated view is reached only through
 * getRoot(). Overloads without a component argument hand DataBindingUtil's default component to
 * the deprecated ones, which do the work.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the item_bottom_tab2 layout, the custom view of bottom tab 1.
 */
public abstract class ItemBottomTab2Binding extends ViewDataBinding {
  /**
   * The concrete binding passes 0, because the layout has nothing to observe.
   */
  protected ItemBottomTab2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBottomTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout parameters; the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomTab2Binding>inflateInternal(inflater, R.layout.item_bottom_tab2, root, attachToRoot, component);
  }
  @NonNull
  public static ItemBottomTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomTab2Binding>inflateInternal(inflater, R.layout.item_bottom_tab2, null, false, component);
  }
  @NonNull
  public static ItemBottomTab2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_bottom_tab2 tree for the cast to hold.
    return (ItemBottomTab2Binding)bind(component, view, R.layout.item_bottom_tab2);
  }
}
