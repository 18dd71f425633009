/*
 * Gives typed access to the item_bottom_tab4 layout, which exposes no views or variables through
 * this type. The inflate overloads build the layout and the bind overloads wrap a view already
 * inflated from it. The short overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones, which pass the layout id to ViewDataBinding.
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
 * Base type for the item_bottom_tab4 layout, the custom view of bottom tab 3.
 */
public abstract class ItemBottomTab4Binding extends ViewDataBinding {
  /**
   * Only subclasses build it; the count tells ViewDataBinding how many observed fields to track.
   */
  protected ItemBottomTab4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBottomTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent lets the inflater build the root's layout params from it; attachToRoot
    // then decides whether the root is also added to that parent.
    return ViewDataBinding.<ItemBottomTab4Binding>inflateInternal(inflater, R.layout.item_bottom_tab4, root, attachToRoot, component);
  }
  @NonNull
  public static ItemBottomTab4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root comes back on its own, without layout params from a
    // container.
    return ViewDataBinding.<ItemBottomTab4Binding>inflateInternal(inflater, R.layout.item_bottom_tab4, null, false, component);
  }
  @NonNull
  public static ItemBottomTab4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemBottomTab4Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_bottom_tab4 inflation; the layout id picks which
    // binding the lookup builds.
    return (ItemBottomTab4Binding)bind(component, view, R.layout.item_bottom_tab4);
  }
}
