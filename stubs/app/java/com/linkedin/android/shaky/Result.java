// Stand-in for LinkedIn's Shaky library (com.linkedin.android.shaky, not served on Maven
// Central): one shake report, as the app's delegate reads it.
package com.linkedin.android.shaky;

import android.net.Uri;
import android.os.Bundle;

/**
 * The user's title and message, the screenshot file and the delegate's own data.
 */
public class Result {

    private final String title;
    private final String message;
    private final Uri screenshotUri;
    private final Bundle data = new Bundle();

    Result(String title, String message, Uri screenshotUri) {
        this.title = title;
        this.message = message;
        this.screenshotUri = screenshotUri;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Uri getScreenshotUri() {
        return screenshotUri;
    }

    public Bundle getData() {
        return data;
    }
}
