/*
 * Binds dialog_progress. Each setter stores its value, raises one dirty bit and asks for a rebind,
 * and executeBindings later updates only the views whose bits are set. Dirty bits are read and
 * cleared under the instance lock, so a setter that races a bind keeps its bit for the next pass.
 * The constructor takes the three tagged views that mapBindings found, clears their tags, records
 * itself on the root and marks everything dirty so the first bind fills every view.
 */
package kr.co.braterex.wings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Runs android:text="@{title}" and android:visibility="@{isTitleVisible ? View.VISIBLE :
 * View.GONE}" on the title view, and android:text="@{message}" on the message view. The variable
 * ids are the app's BR ids: 6 isTitleVisible, 8 message, 9 title.
 */
public class DialogProgressBindingImpl extends DialogProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 root, 1 title, 2 message, all found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means no variable is an observable, which is why onFieldChange has
        // nothing to do.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to locate these views, so they are cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks every binding dirty so the first pass fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in all three masks (0x9, 0xa and 0xc), so this one bit rebinds
                // the title text, its visibility and the message.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; with no included layouts there is nothing else
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9, 6 and 8 go to the typed setters, and a value of the wrong type throws
        // ClassCastException at the cast. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setIsTitleVisible((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x9, so the next bind updates only the title text.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that title changed; requestRebind then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsTitleVisible(@Nullable java.lang.Boolean IsTitleVisible) {
        this.mIsTitleVisible = IsTitleVisible;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0xa, so only the title's visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0xc, so only the message text is set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable can report a change, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets a fresh bit that survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        java.lang.Boolean IsTitleVisible = mIsTitleVisible;
        java.lang.String Message = mMessage;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTitleVisible = false;
        int isTitleVisibleViewVISIBLEViewGONE = 0;

        // 0xa is the visibility bit plus the full-rebind bit. For example, after
        // setIsTitleVisible(true) the dirty bits are 0x2, 0x2 & 0xa is 2, and the title becomes
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {



                // safeUnbox turns null into false, so an unset variable hides the title.
                androidxDatabindingViewDataBindingSafeUnboxIsTitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(IsTitleVisible);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsTitleVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isTitleVisible ? View.VISIBLE : View.GONE
                isTitleVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // The title text is set whenever 0x1 or 0x8 is dirty; visibility is handled apart, so
            // hiding the title keeps its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A hidden title is GONE rather than INVISIBLE, so it takes no layout space.
            this.mboundView1.setVisibility(isTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The message text is set only for bit 0x4 or 0x8, independent of the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, Message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): isTitleVisible
        flag 2 (0x4L): message
        flag 3 (0x8L): null
        flag 4 (0x10L): isTitleVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isTitleVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
