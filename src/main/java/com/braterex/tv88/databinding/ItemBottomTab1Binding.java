/*
 * Declares the binding type for the item_bottom_tab1 layout and its static inflate and bind entry
 * points. It exposes no view fields or variables, so callers reach the inflated view only through
 * getRoot(). The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated ones, which do the work.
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
 * Base type for the item_bottom_tab1 layout, the custom view of bottom tab 0.
 */
public abstract class ItemBottomTab1Binding extends ViewDataBinding {
  /**
   * The concrete binding passes 0, since nothing in this layout is observed.
   */
  protected ItemBottomTab1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBottomTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomTab1Binding>inflateInternal(inflater, R.layout.item_bottom_tab1, root, attachToRoot, component);
  }
  @NonNull
  public static ItemBottomTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomTab1Binding>inflateInternal(inflater, R.layout.item_bottom_tab1, null, false, component);
  }
  @NonNull
  public static ItemBottomTab1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab1Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_bottom_tab1 tree for the cast to hold.
    return (ItemBottomTab1Binding)bind(component, view, R.layout.item_bottom_tab1);
  }
}
