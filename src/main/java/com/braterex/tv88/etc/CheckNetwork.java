/*
 * Classifies the device's active network as Wi-Fi, mobile data or none, using a snapshot of the
 * connection taken when the object is built.
 */
package com.braterex.tv88.etc;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private Activity activity;

    public CheckNetwork(Activity activity) {
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is read only once here, so check() reports the state at construction
        // time; a new instance is needed to see a later change.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        this.activity = activity;
    }

    /**
     * Returns 1 for Wi-Fi and 2 for mobile data; returns 0 when there is no active network or when
     * it is of any other type, such as Ethernet.
     */
    public int check() {
        if (this.networkInfo != null) {
            if (this.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            else if (this.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        }
        return 0;
    }

    public void checkMobileNetwork(String positiveLabel, String negativeLabel, String title, String mobileNetwork, boolean isCancelable) {
    }

    public void checkMobileNetworkByPush(String title, String mobileNetwork, boolean isCancelable) {
    }
}
