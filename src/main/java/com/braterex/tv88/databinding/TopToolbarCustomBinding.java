/*
 * Declares the typed binding for top_toolbar_custom and holds its six views as public final
 * fields, so callers reach the title, the refresh button and the login parts without findViewById.
 * The static inflate overloads create the layout, and the bind overloads wrap a view already
 * inflated from it. The short overloads pass DataBindingUtil's default component to the deprecated
 * ones that take it explicitly. No bindable variables are declared, so this type carries no values
 * for the views, only references to them.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the top_toolbar_custom layout: the main screen's toolbar (the root view) with its
 * title, refresh button and login/logout button.
 */
public abstract class TopToolbarCustomBinding extends ViewDataBinding {
  /**
   * Subclasses pass the views found in the inflated layout; the base stores each one once and
   * never reassigns it.
   */
  protected TopToolbarCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      LinearLayout toolbarLogin,
      AppCompatImageView toolbarLoginImage,
      AppCompatTextView toolbarLoginText,
      AppCompatImageButton toolbarRefresh,
      AppCompatTextView toolbarTitle) {
    // The local field count is handed straight to ViewDataBinding, which uses it to size its table
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarLogin = toolbarLogin;
    this.toolbarLoginImage = toolbarLoginImage;
    this.toolbarLoginText = toolbarLoginText;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public final Toolbar toolbar;

  /**
   * The login area is a LinearLayout of its own, separate from the image and text views kept
   * alongside it.
   */
  @NonNull
  public final LinearLayout toolbarLogin;

  @NonNull
  public final AppCompatImageView toolbarLoginImage;

  @NonNull
  public final AppCompatTextView toolbarLoginText;

  @NonNull
  public final AppCompatImageButton toolbarRefresh;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public static TopToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null parent lets the inflater build the toolbar's layout params from it; attachToRoot
    // then decides whether the toolbar is also added to that parent.
    return ViewDataBinding.<TopToolbarCustomBinding>inflateInternal(inflater, R.layout.top_toolbar_custom, root, attachToRoot, component);
  }
  @NonNull
  public static TopToolbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the toolbar is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<TopToolbarCustomBinding>inflateInternal(inflater, R.layout.top_toolbar_custom, null, false, component);
  }
  @NonNull
  public static TopToolbarCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a top_toolbar_custom inflation; the layout id picks which
    // binding the lookup builds.
    return (TopToolbarCustomBinding)bind(component, view, R.layout.top_toolbar_custom);
  }
}
