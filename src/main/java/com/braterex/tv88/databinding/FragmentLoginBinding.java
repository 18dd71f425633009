package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Binding for R.layout.fragment_login, the login screen. The view fields are assigned once in
 * the constructor and never change. Three nullable Boolean variables drive auto-login, saved id
 * and saved password.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline11;
    @NonNull
    public final Guideline guideline12;
    @NonNull
    public final Guideline guideline13;
    @NonNull
    public final Guideline guideline14;
    @NonNull
    public final Guideline guideline15;
    @NonNull
    public final Guideline guideline16;
    @NonNull
    public final Guideline guideline17;
    @NonNull
    public final Guideline guideline18;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guidelineVertical1;
    @NonNull
    public final Guideline guidelineVertical2;
    @NonNull
    public final SwitchCompat loginAuto;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatButton loginCallButton;
    @NonNull
    public final AppCompatImageButton loginExit;
    @NonNull
    public final View loginIdBorder;
    @NonNull
    public final AppCompatEditText loginIdText;
    @NonNull
    public final AppCompatButton loginJoinButton;
    @NonNull
    public final View loginPwBorder;
    @NonNull
    public final AppCompatEditText loginPwText;
    @NonNull
    public final AppCompatCheckBox saveId;
    @NonNull
    public final AppCompatCheckBox savePw;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * These may be null. When bindings run, the implementation treats null as false.
     */
    @Bindable
    protected Boolean mIsAutoLogin;
    @Bindable
    protected Boolean mIsIdSaved;
    @Bindable
    protected Boolean mIsPwSaved;

    /**
     * The parameter order must match the casts the implementation applies to its bindings array. A
     * swap assigns the wrong view to a field, or fails the cast.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline1, Guideline guideline11, Guideline guideline12, Guideline guideline13,
        Guideline guideline14, Guideline guideline15, Guideline guideline16, Guideline guideline17,
        Guideline guideline18, Guideline guideline2, Guideline guideline3, Guideline guideline4,
        Guideline guidelineVertical1, Guideline guidelineVertical2, SwitchCompat loginAuto,
        AppCompatButton loginButton, AppCompatButton loginCallButton,
        AppCompatImageButton loginExit, View loginIdBorder, AppCompatEditText loginIdText,
        AppCompatButton loginJoinButton, View loginPwBorder, AppCompatEditText loginPwText,
        AppCompatCheckBox saveId, AppCompatCheckBox savePw, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline1 = guideline1;
        this.guideline11 = guideline11;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.guideline15 = guideline15;
        this.guideline16 = guideline16;
        this.guideline17 = guideline17;
        this.guideline18 = guideline18;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guidelineVertical1 = guidelineVertical1;
        this.guidelineVertical2 = guidelineVertical2;
        this.loginAuto = loginAuto;
        this.loginButton = loginButton;
        this.loginCallButton = loginCallButton;
        this.loginExit = loginExit;
        this.loginIdBorder = loginIdBorder;
        this.loginIdText = loginIdText;
        this.loginJoinButton = loginJoinButton;
        this.loginPwBorder = loginPwBorder;
        this.loginPwText = loginPwText;
        this.saveId = saveId;
        this.savePw = savePw;
        this.textView = textView;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind. The UI updates on the
     * next binding pass, not inside the setter.
     */
    public abstract void setIsAutoLogin(@Nullable Boolean isAutoLogin);

    @Nullable
    public Boolean getIsAutoLogin() {
        return mIsAutoLogin;
    }

    public abstract void setIsIdSaved(@Nullable Boolean isIdSaved);

    @Nullable
    public Boolean getIsIdSaved() {
        return mIsIdSaved;
    }

    public abstract void setIsPwSaved(@Nullable Boolean isPwSaved);

    @Nullable
    public Boolean getIsPwSaved() {
        return mIsPwSaved;
    }

    /**
     * Uses the default binding component. The inflated layout is always fragment_login.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as above but with an explicit component. The layout id is fixed, so the binding type
     * always matches.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. The caller must attach getRoot() itself.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * The view must have been inflated from fragment_login. Otherwise the cast on the result does
     * not hold.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
