/*
 * Binds the custom top toolbar layout, whose root is a Toolbar, to typed view fields with no data
 * expressions. The constructor maps the inflated tree into a six-slot array and hands each view to
 * the base type by its slot. It then ties this binding to the root and marks it dirty;
 * requestRebind schedules executeBindings, after which hasPendingBindings turns false.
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
 * No variables or expressions: a binding pass only clears the dirty flag.
 */
public class TopToolbarCustomBindingImpl extends TopToolbarCustomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot of each view with an id in the array mapBindings fills; slot 0 is the root, so the five
     * ids take 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 1);
        sViewsWithIds.put(R.id.toolbar_refresh, 2);
        sViewsWithIds.put(R.id.toolbar_login, 3);
        sViewsWithIds.put(R.id.toolbar_login_image, 4);
        sViewsWithIds.put(R.id.toolbar_login_text, 5);
    }

    public TopToolbarCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array length: the root plus the five ids. sIncludes is null because no
        // binding layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TopToolbarCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes its view's slot from sViewsWithIds, e.g. bindings[3] is
        // toolbar_login, so the slots come out of order here; the 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 rather than or-ing also drops the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
