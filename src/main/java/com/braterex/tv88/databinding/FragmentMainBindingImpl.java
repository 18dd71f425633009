/*
 * Concrete binding for the main screen. It resolves 15 view slots, two of which hold the bindings
 * of the toolbar and tab layouts included inside the LinearLayout in slot 1. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to those two children. It has no
 * expressions of its own, so executeBindings only clears its flags and runs the child passes. The
 * vm variable is accepted through setVariable and stored, but no view here reads it.
 */
package com.braterex.tv88.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in total; the included toolbar and tab layouts sit inside slot 1, and
        // their bindings go to slots 4 and 5, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"top_toolbar_custom", "bottom_tablayout"},
            new int[] {4, 5},
            new int[] {com.braterex.tv88.R.layout.top_toolbar_custom, com.braterex.tv88.R.layout.bottom_tablayout});
        // Views known only by id take slots 3 and 6 to 14; slots 0 to 2 are the drawer, the
        // LinearLayout and the ConstraintLayout, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bottom, 3);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.nav_view, 7);
        sViewsWithIds.put(R.id.nav_header_image, 8);
        sViewsWithIds.put(R.id.headerGuide1, 9);
        sViewsWithIds.put(R.id.headerGuide2, 10);
        sViewsWithIds.put(R.id.headerGuide3, 11);
        sViewsWithIds.put(R.id.navAnonymous, 12);
        sViewsWithIds.put(R.id.navLoginButton, 13);
        sViewsWithIds.put(R.id.nav_menu_list, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding: 0 for bottomTabLayout and 1 for
        // topToolbarCustom, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.braterex.tv88.databinding.BottomTablayoutBinding) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (com.braterex.tv88.databinding.TopToolbarCustomBinding) bindings[4]
            );
        // Links the child binding to this one so its rebinds run as part of this binding's passes.
        setContainedBinding(this.bottomTabLayout);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.topToolbarCustom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating both children as well means one call here redraws the whole screen,
        // including the included layouts.
        topToolbarCustom.invalidateAll();
        bottomTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        if (topToolbarCustom.hasPendingBindings()) {
            return true;
        }
        if (bottomTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 12 is the only accepted variable; any other id returns false.
        boolean variableSet = true;
        // 12: vm
        if (12 == variableId) {
            setVm((com.braterex.tv88.view.MainFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.braterex.tv88.view.MainFragmentViewModel Vm) {
        // Only stores the reference: it sets no dirty bit, sends no notifyPropertyChanged and
        // requests no rebind, and executeBindings never reads mVm.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so all three follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topToolbarCustom.setLifecycleOwner(lifecycleOwner);
        bottomTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomTabLayout((com.braterex.tv88.databinding.BottomTablayoutBinding) object, fieldId);
            case 1 :
                return onChangeTopToolbarCustom((com.braterex.tv88.databinding.TopToolbarCustomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomTabLayout(com.braterex.tv88.databinding.BottomTablayoutBinding BottomTabLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopToolbarCustom(com.braterex.tv88.databinding.TopToolbarCustomBinding TopToolbarCustom, int fieldId) {
        // Same rule for the toolbar, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits 0x1 and 0x2 are cleared without being read, since no view here depends on them;
            // the child passes below do the work, toolbar first and then tabs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topToolbarCustom);
        executeBindingsOn(bottomTabLayout);
    }
}
