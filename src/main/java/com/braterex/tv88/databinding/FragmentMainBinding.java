/*
 * Declares the view handles of the main screen's layout: a drawer with a navigation panel, a
 * fragment container, and two included bindings for the top toolbar and the bottom tabs, plus a
 * bindable view-model slot. The constructor only stores views the subclass has already found. The
 * static inflate and bind methods all resolve against R.layout.fragment_main, and the overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.braterex.tv88.R;
import com.braterex.tv88.view.MainFragmentViewModel;
import com.google.android.material.navigation.NavigationView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Called from the concrete subclass with views it has already mapped; each argument goes into a
   * public final field, so the handles stay fixed for the life of the binding.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomTablayoutBinding bottomTabLayout, FragmentContainerView container,
      DrawerLayout drawerLayout, Guideline headerGuide1, Guideline headerGuide2,
      Guideline headerGuide3, AppCompatTextView navAnonymous, View navBottom,
      AppCompatImageView navHeaderImage, AppCompatButton navLoginButton, RecyclerView navMenuList,
      NavigationView navView, TopToolbarCustomBinding topToolbarCustom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.headerGuide1 = headerGuide1;
    this.headerGuide2 = headerGuide2;
    this.headerGuide3 = headerGuide3;
    this.navAnonymous = navAnonymous;
    this.navBottom = navBottom;
    this.navHeaderImage = navHeaderImage;
    this.navLoginButton = navLoginButton;
    this.navMenuList = navMenuList;
    this.navView = navView;
    this.topToolbarCustom = topToolbarCustom;
  }

  /**
   * Holds the binding of the included bottom tab layout rather than a plain view; its views are
   * reached through that binding's own fields.
   */
  public final BottomTablayoutBinding bottomTabLayout;

  public final FragmentContainerView container;

  public final DrawerLayout drawerLayout;

  public final Guideline headerGuide1;

  public final Guideline headerGuide2;

  public final Guideline headerGuide3;

  public final AppCompatTextView navAnonymous;

  public final View navBottom;

  public final AppCompatImageView navHeaderImage;

  public final AppCompatButton navLoginButton;

  public final RecyclerView navMenuList;

  public final NavigationView navView;

  /**
   * Holds the binding of the included top toolbar layout.
   */
  public final TopToolbarCustomBinding topToolbarCustom;

  @Bindable
  protected MainFragmentViewModel mVm;

  public abstract void setVm(@Nullable MainFragmentViewModel vm);

  /**
   * Returns whatever setVm last stored, or null if it was never called.
   */
  @Nullable
  public MainFragmentViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates R.layout.fragment_main into root and attaches the result only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent, so the result is not attached and no parent's layout parameters are
   * applied.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }
  /**
   * Wraps a view already inflated from R.layout.fragment_main instead of inflating a new one.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
