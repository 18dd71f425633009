package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base type for the bottom_tablayout layout. Its root is the TabLayout whose six tabs come from
 * the item_bottom_tab1..6 layouts, in PageNumber order.
 */
public abstract class BottomTablayoutBinding extends ViewDataBinding {
  protected BottomTablayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
  }

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public static BottomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BottomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomTablayoutBinding>inflateInternal(inflater, R.layout.bottom_tablayout, root, attachToRoot, component);
  }
  @NonNull
  public static BottomTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BottomTablayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomTablayoutBinding>inflateInternal(inflater, R.layout.bottom_tablayout, null, false, component);
  }
  @NonNull
  public static BottomTablayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BottomTablayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomTablayoutBinding)bind(component, view, R.layout.bottom_tablayout);
  }
}
