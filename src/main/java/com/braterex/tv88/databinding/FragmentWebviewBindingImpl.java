/*
 * Keeps the webview screen's progress bar in step with the view model's loading flag. setVm stores
 * the model and sets 0x2. executeBindings then fetches vm.isWebLoading(), moves the listener on
 * local field 0 to that observable, reads it and writes the visibility. When that observable
 * fires, onChangeVmIsWebLoading sets 0x1 and ViewDataBinding schedules another pass. All flag
 * changes happen under the instance lock, and each pass takes and clears them at once.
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
 * Runs android:visibility="@{vm.isWebLoading ? View.VISIBLE : View.GONE}" on the progress bar.
 * The ObservableBoolean is watched through local field 0, so its set() rebinds without a new vm.
 */
public class FragmentWebviewBindingImpl extends FragmentWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 root, 1 progressBar (by tag), 2 webview (by id).
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots; with sIncludes null there is no included layout to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches vm.isWebLoading.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the tag used to locate the progress bar, so its getTag() reads null afterwards.
        this.progressBar.setTag(null);
        setRootTag(root);
        // The first pass sees mVm null unless setVm runs before it, and then hides the bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 12: vm
        if (12 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and hides the
            // bar.
            setVm((com.braterex.tv88.view.web.WebViewFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.braterex.tv88.view.web.WebViewFragmentViewModel Vm) {
        // The listener is not moved here; it stays on the old model's observable until the next
        // pass calls updateRegistration.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsWebLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsWebLoading(androidx.databinding.ObservableBoolean VmIsWebLoading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean sends from set().
        if (fieldId == 0) {
            synchronized(this) {
                    // Without 0x2, this bit alone makes the next pass re-read the same
                    // observable's value.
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmIsWebLoading = null;
        boolean vmIsWebLoadingGet = false;
        int vmIsWebLoadingViewVISIBLEViewGONE = 0;
        com.braterex.tv88.view.web.WebViewFragmentViewModel vm = mVm;

        // 0x7: the observable changed (0x1), vm was set (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isWebLoading
                    vmIsWebLoading = vm.isWebLoading();
                }
                // Moves the listener to the current vm's observable, or drops it for a null vm.
                updateRegistration(0, vmIsWebLoading);


                if (vmIsWebLoading != null) {
                    // read vm.isWebLoading.get()
                    vmIsWebLoadingGet = vmIsWebLoading.get();
                }
            // 0x8 and 0x10 go only into the local copy and vanish when the method returns.
            if((dirtyFlags & 0x7L) != 0) {
                if(vmIsWebLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.isWebLoading.get() ? View.VISIBLE : View.GONE
                vmIsWebLoadingViewVISIBLEViewGONE = ((vmIsWebLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setVm with isWebLoading holding true gives flags 0x2, 0x2 & 0x7 is
            // non-zero, get() is true, so VISIBLE; a later set(false) sets 0x1 and the next pass
            // writes GONE.
            this.progressBar.setVisibility(vmIsWebLoadingViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.isWebLoading
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.isWebLoading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): vm.isWebLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
