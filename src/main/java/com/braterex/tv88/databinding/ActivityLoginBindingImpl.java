/*
 * Concrete binding for activity_login. The constructor finds the 27 views by index through
 * mapBindings, hands them to the base constructor and clears the tags used to find them. Pending
 * changes are tracked as bits in mDirtyFlags: each setter sets one bit and requests a rebind.
 * executeBindings then applies only the dirty groups: it sets the auto-login switch, and it sets
 * each saved-id or saved-password checkbox while filling the matching text field from
 * AppPreference, or with an empty string when the flag is false. invalidateAll sets a bit shared
 * by all group masks, which forces a full pass.
 */
package com.braterex.tv88.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slot in the bindings
        // array. Slots 0 to 5 are absent because those views are located through the tags that
        // data binding gives their layout elements.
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

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the length of the bindings array, covering indexes 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match the map above. For example, R.id.guideline1_1 sits at slot 10
        // and becomes the guideline11 field, and loginButton sits at slot 22.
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
        // Clears the binding tags from the views that carry expressions, now that they have been
        // located.
        this.loginAuto.setTag(null);
        this.loginIdText.setTag(null);
        this.loginPwText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveId.setTag(null);
        this.savePw.setTag(null);
        // Associates this binding with the root view so the binding can later be retrieved from
        // that view.
        setRootTag(root);
        // Runs before any setter so that the first executeBindings fills every view, using false
        // and empty text while the variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the shared invalidation bit. The group masks 0x9, 0xa and 0xc all include
                // it, so a pass started from here updates all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true straight after construction, because mDirtyFlags starts with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 1, 2 and 4 match the ids these setters pass to notifyPropertyChanged. Any other
        // id returns false, and a value that is not a Boolean throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setIsAutoLogin((Boolean) variable);
        }
        else if (2 == variableId) {
            setIsIdSaved((Boolean) variable);
        }
        else if (4 == variableId) {
            setIsPwSaved((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsAutoLogin(@Nullable Boolean IsAutoLogin) {
        this.mIsAutoLogin = IsAutoLogin;
        // Only the flag update is locked. The field write above is not.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it, so several setter calls in a row are
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setIsIdSaved(@Nullable Boolean IsIdSaved) {
        this.mIsIdSaved = IsIdSaved;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsPwSaved(@Nullable Boolean IsPwSaved) {
        this.mIsPwSaved = IsPwSaved;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are used, so changes inside them never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter call during
        // this pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsAutoLogin = mIsAutoLogin;
        java.lang.Boolean IsIdSaved = mIsIdSaved;
        java.lang.Boolean IsPwSaved = mIsPwSaved;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin = false;
        java.lang.String isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString = null;
        java.lang.String isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsIdSaved = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPwSaved = false;

        // 0x9 is the isAutoLogin bit plus the invalidation bit.
        if ((dirtyFlags & 0x9L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin = androidx.databinding.ViewDataBinding.safeUnbox(IsAutoLogin);
        }
        // Example: setIsIdSaved(true) sets 0x2, and 0x2 & 0xa is nonzero, so the saved id is read
        // from AppPreference and 0x80 is added. With null or false, the text is empty and 0x40 is
        // added.
        if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxIsIdSaved = androidx.databinding.ViewDataBinding.safeUnbox(IsIdSaved);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsIdSaved) {
                        // Bits 0x40 to 0x80 record which branch was taken. They live only in the
                        // local copy and are not read later in this method.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if (androidxDatabindingViewDataBindingSafeUnboxIsIdSaved) {
                    // The preference is read at binding time, so a later change to the stored id
                    // reaches the field only after setIsIdSaved or invalidateAll runs again.
                    isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString = com.braterex.tv88.etc.preference.AppPreference.getInstance().getSavedUserId();
            }
            else {
                    isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString = "";
            }
        }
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
            if (androidxDatabindingViewDataBindingSafeUnboxIsPwSaved) {
                    isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString = com.braterex.tv88.etc.preference.AppPreference.getInstance().getSavedUserPw();
            }
            else {
                    isPwSavedAppPreferenceGetInstanceGetSavedUserPwJavaLangString = "";
            }
        }
        // Views are written only for dirty groups, so changing one variable leaves the other
        // fields, and anything the user typed in them, untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.loginAuto, androidxDatabindingViewDataBindingSafeUnboxIsAutoLogin);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Setting the flag to false also clears whatever text the id field held.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginIdText, isIdSavedAppPreferenceGetInstanceGetSavedUserIdJavaLangString);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveId, androidxDatabindingViewDataBindingSafeUnboxIsIdSaved);
        }
        if ((dirtyFlags & 0xcL) != 0) {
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
        flag 4 (0x10L): isPwSaved ? savedUserPw : "" (false)
        flag 5 (0x20L): isPwSaved ? savedUserPw : "" (true)
        flag 6 (0x40L): isIdSaved ? savedUserId : "" (false)
        flag 7 (0x80L): isIdSaved ? savedUserId : "" (true)
    flag mapping end*/
}
