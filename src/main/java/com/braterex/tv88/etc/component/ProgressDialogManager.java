/*
 * Keeps at most one indeterminate progress dialog on screen. Every show overload funnels into the
 * five-argument show, which dismisses any current dialog before opening the new one. dismiss()
 * also clears the stored reference. The shared instance is read from AppApplication.
 */
package com.braterex.tv88.etc.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.braterex.tv88.AppApplication;

public class ProgressDialogManager {

    private static final boolean MODE_INDETERMINATE_DEFAULT = true;
    private static final boolean MODE_CLICKABLE_DEFAULT = false;

    private ProgressDialog progressDialog;

    private Context applicationContext;

    public static ProgressDialogManager getInstance() {
        return AppApplication.progressDialogManager;
    }

    public ProgressDialogManager(Context applicationContext) {
        this.applicationContext = applicationContext;
        initialize(this.applicationContext);
    }

    private void initialize(Context context) {

    }

    public void show(Context context, String message) {
        show(context, null, message, MODE_CLICKABLE_DEFAULT, null);
    }

    /**
     * Overloads that take a cancel listener pass !MODE_CLICKABLE_DEFAULT, which is true, so the
     * dialog is cancelable and the listener can fire. The other overloads default to
     * non-cancelable.
     */
    public void show(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        show(context, null, message, !MODE_CLICKABLE_DEFAULT, cancelListener);
    }

    public void show(Context context, String message, boolean isClickable) {
        show(context, null, message, isClickable, null);
    }

    public void show(Context context, String title, String message) {
        show(context, title, message, MODE_CLICKABLE_DEFAULT, null);
    }

    public void show(Context context, String title, String message, DialogInterface.OnCancelListener cancelListener) {
        show(context, title, message, !MODE_CLICKABLE_DEFAULT, cancelListener);
    }

    public void show(Context context, String title, String message, boolean isClickable) {
        show(context, title, message, isClickable, null);
    }

    /**
     * isClickable is passed as ProgressDialog's cancelable flag, so it decides whether the user
     * can cancel the dialog. A null context returns early and leaves any existing dialog showing.
     */
    public void show(Context context, String title, String message, boolean isClickable, DialogInterface.OnCancelListener cancelListener) {
        if (context == null) return;

        // Dismissing first makes a second show replace the earlier dialog rather than stack over
        // it.
        dismiss();

        progressDialog = ProgressDialog.show(context, title, message, MODE_INDETERMINATE_DEFAULT, isClickable, cancelListener);
    }

    /**
     * Can be called when nothing is showing. The reference is set to null either way, so the next
     * show starts clean.
     */
    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }
}
