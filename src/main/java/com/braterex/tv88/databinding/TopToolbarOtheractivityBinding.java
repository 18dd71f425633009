/*
 * Declares the typed view fields of the other-activity toolbar and the static ways to get a
 * binding for it, either by inflating the layout or by binding a view already inflated from it.
 * Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.top_toolbar_otheractivity. The overloads without a component argument pass
 * DataBindingUtil's default one, and TopToolbarOtheractivityBindingImpl fills both fields in its
 * constructor.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the top_toolbar_otheractivity layout: the title and exit button of the toolbar
 * that the screens other than the main one include.
 */
public abstract class TopToolbarOtheractivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding watches;
   * TopToolbarOtheractivityBindingImpl passes 0.
   */
  protected TopToolbarOtheractivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton otherToolbarExit,
      AppCompatTextView otherToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherToolbarExit = otherToolbarExit;
    this.otherToolbarTitle = otherToolbarTitle;
  }

  @NonNull
  public final AppCompatImageButton otherToolbarExit;

  @NonNull
  public final AppCompatTextView otherToolbarTitle;

  @NonNull
  public static TopToolbarOtheractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarOtheractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopToolbarOtheractivityBinding>inflateInternal(inflater, R.layout.top_toolbar_otheractivity, root, attachToRoot, component);
  }
  @NonNull
  public static TopToolbarOtheractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarOtheractivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<TopToolbarOtheractivityBinding>inflateInternal(inflater, R.layout.top_toolbar_otheractivity, null, false, component);
  }
  @NonNull
  public static TopToolbarOtheractivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static TopToolbarOtheractivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding the data binding mappers make for this layout id and view, cast to this
    // type.
    return (TopToolbarOtheractivityBinding)bind(component, view, R.layout.top_toolbar_otheractivity);
  }
}
