// Stand-in for LinkedIn's Shaky library (com.linkedin.android.shaky, not served on Maven
// Central): the delegate the app extends, with only the members the app overrides.
package com.linkedin.android.shaky;

import android.app.Activity;

/**
 * Decides when a shake starts a report, adds data to it and submits it.
 */
public abstract class ShakeDelegate {

    /**
     * Checked on every shake; a report starts only while this is true.
     */
    public boolean isEnabled(Activity activity) {
        return true;
    }

    /**
     * Called after the user confirmed the report, before submit. The base adds nothing.
     */
    public void collectData(Activity activity, Result result) {
    }

    public abstract void submit(Activity activity, Result result);
}
