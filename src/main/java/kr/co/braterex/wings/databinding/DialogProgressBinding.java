/*
 * Declares the bindable title, visibility flag and message for dialog_progress, and the static
 * ways to obtain a binding. inflate builds the layout and binds it, and bind attaches to an
 * existing view. Both pass the layout id, so the module's mapper chooses
 * DialogProgressBindingImpl. The setters are left to that subclass, which also schedules the
 * rebind.
 */
package kr.co.braterex.wings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.braterex.wings.R;

/**
 * Base type for the dialog_progress layout: a title shown only while isTitleVisible is true, a
 * spinner and a message.
 */
public abstract class DialogProgressBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed objects; the subclass passes 0.
   */
  protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * These fields are written only by the subclass setters, and the getters return them as last
   * set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Null hides the title, as false does.
   */
  @Bindable
  protected Boolean mIsTitleVisible;

  @Bindable
  protected String mMessage;

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setIsTitleVisible(@Nullable Boolean isTitleVisible);

  @Nullable
  public Boolean getIsTitleVisible() {
    return mIsTitleVisible;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so the plain overloads need no component
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
  }
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
  }
  @NonNull
  public static DialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a dialog_progress root carrying its layout tag, or the mapper throws:
    // RuntimeException for no tag, IllegalArgumentException for a wrong one.
    return (DialogProgressBinding)bind(component, view, R.layout.dialog_progress);
  }
}
