/*
 * Binds the notice screen, whose only expression shows the progress bar while an ObservableBoolean
 * is true and sets it to GONE otherwise. The boolean is watched as local field 0, so calling set()
 * on it marks bit 0x1 and schedules a pass without going through the setter again. The included
 * toolbar binding is local field 1, and its pass runs at the end of every pass here. Bit 0x4 is
 * the full-refresh bit and falls inside the 0x5 mask, so the first pass after construction always
 * applies the visibility.
 */
package com.braterex.tv88.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braterex.tv88.R;

public class FragmentNoticeBindingImpl extends FragmentNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the toolbar's binding goes to slot 2 inside the root in slot 0, and slot 1
        // is the progress bar, found by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_toolbar_otheractivity"},
            new int[] {2},
            new int[] {com.braterex.tv88.R.layout.top_toolbar_otheractivity});
        sViewsWithIds = new SparseIntArray();
        // The WebView has only an id, sits in slot 3 and receives no bound values.
        sViewsWithIds.put(R.id.notice_webview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the visibleProgress observable and 1 for the toolbar binding.
        super(bindingComponent, root, 2
            , (com.braterex.tv88.databinding.TopToolbarOtheractivityBinding) bindings[2]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        setContainedBinding(this.agreementToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4; since 0x4 & 0x5 is nonzero, the next pass recomputes the
                // visibility whatever visibleProgress holds.
                mDirtyFlags = 0x4L;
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
        // Id 11 is the only accepted variable; other ids return false, and a value that is not an
        // ObservableBoolean fails the cast.
        boolean variableSet = true;
        // 11: visibleProgress
        if (11 == variableId) {
            setVisibleProgress((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibleProgress(@Nullable androidx.databinding.ObservableBoolean VisibleProgress) {
        // Moves the change listener from the previous observable to the new one in slot 0 before
        // storing it, so only the current object's changes reach onFieldChange; passing null just
        // drops the old listener.
        updateRegistration(0, VisibleProgress);
        this.mVisibleProgress = VisibleProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
                return onChangeVisibleProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAgreementToolbar((com.braterex.tv88.databinding.TopToolbarOtheractivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleProgress(androidx.databinding.ObservableBoolean VisibleProgress, int fieldId) {
        // Fires when the observed boolean changes; setting 0x1 puts it inside the 0x5 mask, so the
        // next pass calls get() again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreementToolbar(com.braterex.tv88.databinding.TopToolbarOtheractivityBinding AgreementToolbar, int fieldId) {
        // Bit 0x2 lies outside 0x5, so a toolbar change leaves the progress bar alone; the toolbar
        // itself is refreshed by executeBindingsOn at the end of the pass.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean VisibleProgress = mVisibleProgress;
        int visibleProgressGetViewVISIBLEViewGONE = 0;
        boolean visibleProgressGet = false;

        // Example: visibleProgress.set(true) leads to onFieldChange(0, ..., 0), which sets 0x1;
        // here 0x1 & 0x5 is nonzero, get() returns true and the bar becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null observable leaves visibleProgressGet false, so the bar is hidden.
            if (VisibleProgress != null) {
                // read VisibleProgress.get()
                visibleProgressGet = VisibleProgress.get();
            }
            // Records the chosen branch in the local flags: 0x10 for VISIBLE and 0x8 for GONE.
            if((dirtyFlags & 0x5L) != 0) {
                if(visibleProgressGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read visibleProgressGet?View.VISIBLE:View.GONE
                visibleProgressGetViewVISIBLEViewGONE = ((visibleProgressGet) ? View.VISIBLE : View.GONE);
        }
        // The visibility is applied only when the same mask that computed it is dirty, so a pass
        // triggered by the toolbar alone leaves the bar untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressBar.setVisibility(visibleProgressGetViewVISIBLEViewGONE);
        }
        // The toolbar's pass runs on every call, whatever bits were set here.
        executeBindingsOn(agreementToolbar);
    }
}
