package com.braterex.tv88;

import android.app.Application;

import com.braterex.tv88.etc.component.ProgressDialogManager;
import com.braterex.tv88.etc.component.ToastManager;
import com.linkedin.android.shaky.Shaky;

import dagger.hilt.android.HiltAndroidApp;

import java.util.Arrays;

/**
 * The Hilt application. It holds the app-wide managers and starts Shaky with the Slack
 * token and channels of app_setup.xml.
 */
@HiltAndroidApp(Application.class)
public class AppApplication extends Hilt_AppApplication {

    private static AppApplication instance;

    public static ProgressDialogManager progressDialogManager;
    public static ToastManager toastManager;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        progressDialogManager = new ProgressDialogManager(this);
        toastManager = new ToastManager(this);

        Shaky.with(this, new ShakyItShakyIt(
                getString(R.string.shaky_slack_token),
                Arrays.asList(getResources().getStringArray(R.array.shaky_slack_channels))));
    }
}
