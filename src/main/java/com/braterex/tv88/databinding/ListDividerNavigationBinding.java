/*
 * Gives typed access to the list_divider_navigation layout, which exposes no views or variables
 * through this type. The inflate overloads build the layout and the bind overloads wrap a view
 * already inflated from it. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding.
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
 * Base type for the list_divider_navigation layout, the divider row that item_drawer includes.
 */
public abstract class ListDividerNavigationBinding extends ViewDataBinding {
  /**
   * Only subclasses build it; the count tells ViewDataBinding how many observed fields to track.
   */
  protected ListDividerNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent lets the inflater build the root's layout params from it; attachToRoot
    // then decides whether the root is also added to that parent.
    return ViewDataBinding.<ListDividerNavigationBinding>inflateInternal(inflater, R.layout.list_divider_navigation, root, attachToRoot, component);
  }
  @NonNull
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListDividerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root comes back on its own, without layout params from a
    // container.
    return ViewDataBinding.<ListDividerNavigationBinding>inflateInternal(inflater, R.layout.list_divider_navigation, null, false, component);
  }
  @NonNull
  public static ListDividerNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListDividerNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a list_divider_navigation inflation; the layout id picks
    // which binding the lookup builds.
    return (ListDividerNavigationBinding)bind(component, view, R.layout.list_divider_navigation);
  }
}
