/*
 * Declares typed references to the settings screen's views and the static entry points that create
 * a binding for its layout. The constructor receives views that the concrete binding has already
 * located and stores them in final fields, so they stay fixed for the binding's life. inflate
 * builds a new tree from fragment_setting, while bind attaches to a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, which do the work.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the fragment_setting layout: an included toolbar, the version text, the network
 * and shaky switches, and the login and logout rows, of which the fragment shows one.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete binding passes
   * 1, for the toolbar.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopToolbarOtheractivityBinding agreementToolbar, AppCompatTextView settingCurrentVersion,
      AppCompatButton settingLogin, LinearLayout settingLoginLayout,
      AppCompatButton settingLogoutButton, LinearLayout settingLogoutLayout,
      AppCompatTextView settingLogoutNick, SwitchCompat settingNetwork,
      SwitchCompat settingShakyActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementToolbar = agreementToolbar;
    this.settingCurrentVersion = settingCurrentVersion;
    this.settingLogin = settingLogin;
    this.settingLoginLayout = settingLoginLayout;
    this.settingLogoutButton = settingLogoutButton;
    this.settingLogoutLayout = settingLogoutLayout;
    this.settingLogoutNick = settingLogoutNick;
    this.settingNetwork = settingNetwork;
    this.settingShakyActive = settingShakyActive;
  }

  /**
   * Binding for the included top_toolbar_otheractivity layout, not a View.
   */
  public final TopToolbarOtheractivityBinding agreementToolbar;

  public final AppCompatTextView settingCurrentVersion;

  public final AppCompatButton settingLogin;

  public final LinearLayout settingLoginLayout;

  public final AppCompatButton settingLogoutButton;

  public final LinearLayout settingLogoutLayout;

  public final AppCompatTextView settingLogoutNick;

  public final SwitchCompat settingNetwork;

  public final SwitchCompat settingShakyActive;

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is left detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_setting tree; the cast relies on the layout id
    // selecting this binding type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
