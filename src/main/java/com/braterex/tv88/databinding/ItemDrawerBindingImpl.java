/*
 * Binds item_drawer by mapping the root LinearLayout, the included divider row's own binding and
 * the icon and title into slots. On each binding pass it turns isShowDivider into the divider
 * row's visibility. Dirty bits record what changed: 0x4 a full invalidation, 0x2 a new
 * isShowDivider, and 0x1 a change reported by the divider binding. The divider binding is
 * contained in this one, so invalidation, pending checks, the lifecycle owner and binding passes
 * are all forwarded to it.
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
 * Runs android:visibility="@{isShowDivider ? View.VISIBLE : View.GONE}" on the included divider
 * row.
 */
public class ItemDrawerBindingImpl extends ItemDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root, 1 included divider row, 2 icon, 3 title.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root, index 0, includes list_divider_navigation, and mapBindings puts that layout's
        // binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"list_divider_navigation"},
            new int[] {1},
            new int[] {com.braterex.tv88.R.layout.list_divider_navigation});
        sViewsWithIds = new SparseIntArray();
        // The icon and title carry no expressions; mapBindings finds them by id and stores them in
        // slots 2 and 3.
        sViewsWithIds.put(R.id.nav_menu_list_icon, 2);
        sViewsWithIds.put(R.id.nav_menu_list_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.braterex.tv88.databinding.ListDividerNavigationBinding mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the included divider binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This slot holds the included layout's binding rather than a view; its root is reached
        // through getRoot().
        this.mboundView1 = (com.braterex.tv88.databinding.ListDividerNavigationBinding) bindings[1];
        // Links the divider binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Must run after mboundView1 is assigned, because invalidateAll also invalidates the
        // divider binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which executeBindings handles the same as a
                // new isShowDivider.
                mDirtyFlags = 0x4L;
        }
        // The divider is invalidated first, so its pass is already pending when executeBindingsOn
        // reaches it.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The divider's pending work counts as well, since this binding's pass is what runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: isShowDivider
        if (5 == variableId) {
            // A value that is not a Boolean throws ClassCastException at this cast.
            setIsShowDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowDivider(@Nullable java.lang.Boolean IsShowDivider) {
        this.mIsShowDivider = IsShowDivider;
        synchronized(this) {
            // OR keeps any pending 0x4 or 0x1, so one pass handles them all together.
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable; listeners on property 5 hear of the change before the
        // rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The divider binding gets the same owner, so both follow one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView1((com.braterex.tv88.databinding.ListDividerNavigationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView1(com.braterex.tv88.databinding.ListDividerNavigationBinding MboundView1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask, so a divider change alone leaves the
                    // visibility alone and only reaches executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so a change made during the pass sets
            // fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one value even if the setter runs
        // meanwhile.
        java.lang.Boolean IsShowDivider = mIsShowDivider;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDivider = false;
        int isShowDividerViewVISIBLEViewGONE = 0;

        // 0x6: isShowDivider was set (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox turns null into false, so an unset variable hides the divider.
                androidxDatabindingViewDataBindingSafeUnboxIsShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(IsShowDivider);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsShowDivider) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isShowDivider ? View.VISIBLE : View.GONE
                isShowDividerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setIsShowDivider(true) sets 0x2, safeUnbox gives true and the row becomes
            // VISIBLE; false or null gives GONE, which also removes its space from the layout.
            this.mboundView1.getRoot().setVisibility(isShowDividerViewVISIBLEViewGONE);
        }
        // Runs on every pass, whatever the flags are, so a pending divider pass always finishes
        // with this one.
        executeBindingsOn(mboundView1);
    }
    /* flag mapping
        flag 0 (0x1L): mboundView1
        flag 1 (0x2L): isShowDivider
        flag 2 (0x4L): null
        flag 3 (0x8L): isShowDivider ? View.VISIBLE : View.GONE
        flag 4 (0x10L): isShowDivider ? View.VISIBLE : View.GONE
    flag mapping end*/
}
