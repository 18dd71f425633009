/*
 * Shows short, long or custom-duration toasts for an activity. The call is silently skipped when
 * the activity is null or already finishing. The shared instance is read from AppApplication.
 */
package com.braterex.tv88.etc.component;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.braterex.tv88.AppApplication;

public class ToastManager {

    private Context applicationContext;

    public static ToastManager getInstance() {
        return AppApplication.toastManager;
    }

    public ToastManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void shortToast(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;

        // The toast is built from the application context rather than from the activity itself.
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void longToast(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;

        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration goes straight to Toast.makeText, so it is expected to be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG, not a count of milliseconds.
     */
    public void customToast(Activity activity, String message, int duration) {
        if (activity == null || activity.isFinishing()) return;

        Toast.makeText(activity.getApplicationContext(), message, duration).show();
    }
}
