/*
 * Creates the settings screen binding from an inflated tree. mapBindings fills ten slots, the
 * private constructor casts them into the base type's fields, and the toolbar binding is adopted
 * as a contained binding. No view value is computed here, so mDirtyFlags only answers
 * hasPendingBindings: 0x2 is set by invalidateAll and 0x1 by a change reported by the toolbar.
 * Each pass clears the flags and then runs the toolbar.
 */
package com.braterex.tv88.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

/**
 * Has no expressions of its own. It only forwards invalidation, lifecycle owner and binding
 * execution to the included toolbar binding.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 root, 1 included toolbar, 2 to 9 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits directly under the root, view index 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_toolbar_otheractivity"},
            new int[] {1},
            new int[] {com.braterex.tv88.R.layout.top_toolbar_otheractivity});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the constructor's parameter order; the super call
        // reorders them.
        sViewsWithIds.put(R.id.setting_current_version, 2);
        sViewsWithIds.put(R.id.setting_network, 3);
        sViewsWithIds.put(R.id.setting_shaky_active, 4);
        sViewsWithIds.put(R.id.setting_login_layout, 5);
        sViewsWithIds.put(R.id.setting_login, 6);
        sViewsWithIds.put(R.id.setting_logout_layout, 7);
        sViewsWithIds.put(R.id.setting_logout_nick, 8);
        sViewsWithIds.put(R.id.setting_logout_button, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Example: bindings[6], setting_login, is passed third as settingLogin, while bindings[5],
     * setting_login_layout, is passed fourth.
     */
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the toolbar binding.
        super(bindingComponent, root, 1
            , (com.braterex.tv88.databinding.TopToolbarOtheractivityBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        // Called before invalidateAll so the toolbar's invalidation goes through this binding's
        // rebind request instead of a pass of its own.
        setContainedBinding(this.agreementToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment drops a pending 0x1; the toolbar is invalidated directly on
                // the next line anyway.
                mDirtyFlags = 0x2L;
        }
        agreementToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (agreementToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since no field exists to hold a value.
        boolean variableSet = true;
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreementToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementToolbar((com.braterex.tv88.databinding.TopToolbarOtheractivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementToolbar(com.braterex.tv88.databinding.TopToolbarOtheractivityBinding AgreementToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only hasPendingBindings reads 0x1, but returning true still makes
                    // ViewDataBinding request a rebind, which runs the toolbar's pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are dropped without being read because no expression depends on them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(agreementToolbar);
    }
}
