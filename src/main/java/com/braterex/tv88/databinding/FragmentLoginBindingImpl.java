/*
 * Binds the login screen's layout. It resolves the inflated views into slots, then pushes three
 * nullable Boolean variables into the auto-login switch, the two save checkboxes, and the ID and
 * password fields. Setters store a value, set its bit in mDirtyFlags and ask for a rebind;
 * executeBindings later takes and clears those bits under the object's lock and refreshes only the
 * view groups whose bits are dirty. Bit 0x8 is part of every group mask, so invalidateAll, which
 * the constructor calls, refreshes every bound view once. When a save flag is true, the matching
 * field is filled from the AppPreference singleton; otherwise it gets an empty string.
 */
package com.braterex.tv88.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * No layouts are included here, so no slots are reserved for child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array: slots 6 to 26 hold views known only
        // by id, while slots 0 to 5 hold the root and the five views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginExit, 6);
        sViewsWithIds.put(R.id.guidelineVertical1, 7);
        sViewsWithIds.put(R.id.guidelineVertical2, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.guideline1_1, 10);
        sViewsWithIds.put(R.id.loginIdBorder, 11);
        sViewsWithIds.put(R.id.guideline1_2, 12);
        sViewsWithIds.put(R.id.guideline1_3, 13);
        sViewsWithIds.put(R.id.loginPwBorder, 14);
        sViewsWithIds.put(R.id.guideline1_4, 15);
        sViewsWithIds.put(R.id.guideline1_5, 16);
        sViewsWithIds.put(R.id.guideline1_6, 17);
        sViewsWithIds.put(R.id.guideline1_7, 18);
        sViewsWithIds.put(R.id.textView, 19);
        sViewsWithIds.put(R.id.guideline1_8, 20);
        sViewsWithIds.put(R.id.guideline2, 21);
        sViewsWithIds.put(R.id.loginButton, 22);
        sViewsWithIds.put(R.id.guideline3, 23);
        sViewsWithIds.put(R.id.guideline4, 24);
        sViewsWithIds.put(R.id.loginJoinButton, 25);
        sViewsWithIds.put(R.id.loginCallButton, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 27 slots, covering every
        // index from 0 to 26 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Slots 0 to 5 were found by their tags, so those tags are cleared once the views are
        // mapped; setRootTag then ties the root view to this binding.
        this.loginAuto.setTag(null);
        this.loginIdText.setTag(null);
        this.loginPwText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveId.setTag(null);
        this.savePw.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views reflect the variables
        // without a separate call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x8; since 0x8 lies in each of the masks
                // 0x9, 0xa and 0xc, all three view groups are redrawn on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use; any nonzero bit
        // means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 1, 2 and 4 are the only ones accepted; any other id returns false and
        // changes nothing, and a non-Boolean value for an accepted id fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // 1: isAutoLogin, 2: isIdSaved, 4: isPwSaved
        if (1 == variableId) {
            setIsAutoLogin((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setIsIdSaved((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setIsPwSaved((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAutoLogin(@Nullable java.lang.Boolean IsAutoLogin) {
        // Each setter stores the value, sets its own bit, notifies listeners under the same id and
        // schedules a rebind, so the next pass reads the new value.
        this.mIsAutoLogin = IsAutoLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsIdSaved(@Nullable java.lang.Boolean IsIdSaved) {
        this.mIsIdSaved = IsIdSaved;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsPwSaved(@Nullable java.lang.Boolean IsPwSaved) {
        this.mIsPwSaved = IsPwSaved;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a setter that runs during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsAutoLogin = mIsAutoLogin;
        java.lang.Boolean IsIdSaved = mIsIdSaved;
        java.lang.Boolean IsPwSaved = mIsPwSaved;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin = false;
        java.lang.String isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsIdSaved = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPwSaved = false;
        java.lang.String isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString = null;

        // Example: setIsAutoLogin(true) sets 0x1. Then 0x1 & 0x9 is nonzero, so the switch gets
        // true, while 0x1 & 0xa and 0x1 & 0xc are zero, so the ID and password views are left as
        // they are.
        if ((dirtyFlags & 0x9L) != 0) {



                    // safeUnbox turns a null Boolean into false, so an unset variable shows as
                    // unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin = androidx.databinding.ViewDataBinding.safeUnbox(IsAutoLogin);
        }
        // With isIdSaved true, the text comes from AppPreference.getInstance().getSavedUserId();
        // with false or null it is an empty string, which clears the ID field.
        if ((dirtyFlags & 0xaL) != 0) {



                    androidxDatabindingViewDataBindingSafeUnboxIsIdSaved = androidx.databinding.ViewDataBinding.safeUnbox(IsIdSaved);
            // Records in the local copy which branch was chosen, 0x80 for the saved ID and 0x40
            // for the empty string, as the flag map at the end lists.
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsIdSaved) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read isIdSaved ? AppPreference.getInstance().getSavedUserId() : ""
                    isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString = ((androidxDatabindingViewDataBindingSafeUnboxIsIdSaved) ? com.braterex.tv88.etc.preference.AppPreference.getInstance().getSavedUserId() : "");
        }
        // Same pattern for the password: true reads getSavedUserPw(), while false or null yields
        // an empty string and sets 0x10 instead of 0x20.
        if ((dirtyFlags & 0xcL) != 0) {



                    androidxDatabindingViewDataBindingSafeUnboxIsPwSaved = androidx.databinding.ViewDataBinding.safeUnbox(IsPwSaved);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPwSaved) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read isPwSaved ? AppPreference.getInstance().getSavedUserPw() : ""
                    isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString = ((androidxDatabindingViewDataBindingSafeUnboxIsPwSaved) ? com.braterex.tv88.etc.preference.AppPreference.getInstance().getSavedUserPw() : "");
        }
        // All values are computed before any view is touched, and each view group is written under
        // the same mask that computed its value, so no view is set from a value left at its
        // default.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginAuto, androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The ID text and the save-ID checkbox are set together, so both always come from the
            // same isIdSaved value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginIdText, isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveId, androidxDatabindingViewDataBindingSafeUnboxIsIdSaved);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: after setIsPwSaved(false), the mask 0xc matches bit 0x4, so the password
            // field is set to an empty string and savePw is unchecked.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPwText, isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePw, androidxDatabindingViewDataBindingSafeUnboxIsPwSaved);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAutoLogin
        flag 1 (0x2L): isIdSaved
        flag 2 (0x4L): isPwSaved
        flag 3 (0x8L): null
        flag 4 (0x10L): isPwSaved ? AppPreference.getInstance().getSavedUserPw() : ""
        flag 5 (0x20L): isPwSaved ? AppPreference.getInstance().getSavedUserPw() : ""
        flag 6 (0x40L): isIdSaved ? AppPreference.getInstance().getSavedUserId() : ""
        flag 7 (0x80L): isIdSaved ? AppPreference.getInstance().getSavedUserId() : ""
    flag mapping end*/
}
