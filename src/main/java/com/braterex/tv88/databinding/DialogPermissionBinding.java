package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Base type for the dialog_permission layout: the two explanation texts and the deny and grant
 * buttons of the permission dialog.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton permissionDeny,
      AppCompatTextView permissionExplanationText2,
      AppCompatButton permissionGrant,
      AppCompatTextView permissionTitleExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionDeny = permissionDeny;
    this.permissionExplanationText2 = permissionExplanationText2;
    this.permissionGrant = permissionGrant;
    this.permissionTitleExplanation = permissionTitleExplanation;
  }

  @NonNull
  public final AppCompatButton permissionDeny;

  @NonNull
  public final AppCompatTextView permissionExplanationText2;

  @NonNull
  public final AppCompatButton permissionGrant;

  @NonNull
  public final AppCompatTextView permissionTitleExplanation;

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }
  @NonNull
  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}
