package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the fragment_schedule layout: an included toolbar, a WebView, and a ProgressBar
 * whose visibility follows an ObservableBoolean variable.
 */
public abstract class FragmentScheduleBinding extends ViewDataBinding {
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopToolbarOtheractivityBinding agreementToolbar, WebView scheduleWebview,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementToolbar = agreementToolbar;
    this.scheduleWebview = scheduleWebview;
    this.progressBar = progressBar;
  }

  /**
   * Binding for the included top_toolbar_otheractivity layout, not a View.
   */
  public final TopToolbarOtheractivityBinding agreementToolbar;

  public final WebView scheduleWebview;

  public final ProgressBar progressBar;

  /**
   * True shows the progress bar and false hides it; a null value hides it too.
   */
  @Bindable
  protected ObservableBoolean mVisibleProgress;

  public abstract void setVisibleProgress(@Nullable ObservableBoolean visibleProgress);

  @Nullable
  public ObservableBoolean getVisibleProgress() {
    return mVisibleProgress;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the caller attaches the root.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }
  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_schedule layout, or the cast fails.
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
