/*
 * Declares the webview screen binding: final references to its ProgressBar and WebView, a bindable
 * view-model variable, and static inflate and bind entry points for fragment_webview. The concrete
 * binding implements setVm; getVm returns whatever was last stored, which may be null. The
 * overloads without a component use DataBindingUtil's default component.
 */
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
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;
import com.braterex.tv88.view.web.WebViewFragmentViewModel;

/**
 * Base type for the fragment_webview layout: the main screen's WebView and a ProgressBar that is
 * shown while the view model's isWebLoading is true.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
  /**
   * progressBar and webview arrive already located by the concrete binding and are stored once.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webview = webview;
  }

  public final ProgressBar progressBar;

  public final WebView webview;

  /**
   * A null view model, or one whose isWebLoading is false, hides the progress bar.
   */
  @Bindable
  protected WebViewFragmentViewModel mVm;

  /**
   * The implementation stores vm in mVm and requests a rebind; the model's loading observable is
   * only read and watched during the next pass.
   */
  public abstract void setVm(@Nullable WebViewFragmentViewModel vm);

  @Nullable
  public WebViewFragmentViewModel getVm() {
    // Null until setVm stores a model.
    return mVm;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_webview tree for the cast to hold.
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
