/*
 * Declares the typed binding for item_drawer. The static inflate and bind overloads create it or
 * attach it to an inflated view, and its public fields hold the row's icon and title. The
 * isShowDivider value lives in the protected field here: the subclass's setter writes it and
 * requests a rebind, and the next binding pass reads it back. The short overloads pass
 * DataBindingUtil's default component to the deprecated ones that take it explicitly.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the item_drawer layout: one row of the drawer menu, with its icon, its title and
 * the included divider row that isShowDivider shows.
 */
public abstract class ItemDrawerBinding extends ViewDataBinding {
  /**
   * Subclasses pass the icon and title found in the inflated layout; the base only stores them, so
   * each field is assigned once.
   */
  protected ItemDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView navMenuListIcon, AppCompatTextView navMenuListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navMenuListIcon = navMenuListIcon;
    this.navMenuListTitle = navMenuListTitle;
  }

  public final AppCompatImageView navMenuListIcon;

  public final AppCompatTextView navMenuListTitle;

  /**
   * True shows the divider row under the item; false or null hides it.
   */
  @Bindable
  protected Boolean mIsShowDivider;

  /**
   * The implementation stores the value in mIsShowDivider, marks it dirty, notifies observers and
   * schedules a rebind.
   */
  public abstract void setIsShowDivider(@Nullable Boolean isShowDivider);

  @Nullable
  public Boolean getIsShowDivider() {
    // Returns the raw stored value, so this gives null when nothing was set, even though a binding
    // pass treats null as false.
    return mIsShowDivider;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent lets the inflater build the root's layout params from it; attachToRoot
    // then decides whether the root is also added.
    return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, root, attachToRoot, component);
  }
  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the row comes back on its own, without layout params from a
    // container.
    return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, null, false, component);
  }
  @NonNull
  public static ItemDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_drawer inflation; the layout id picks which binding
    // the lookup builds.
    return (ItemDrawerBinding)bind(component, view, R.layout.item_drawer);
  }
}
