/*
 * Checks the codes that CheckNetwork.check returns. Before each call, on() sets the shadow
 * ConnectivityManager's active network: a connected NetworkInfo of the given type, or none for
 * null.
 */
package com.braterex.tv88.etc

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** A live stream is entered without asking only on Wi-Fi (1); mobile (2) and no network (0) need the setting. */
@RunWith(RobolectricTestRunner::class)
class CheckNetworkTest {

  @Test
  fun tellsWifiFromMobileAndNone() {
    // The activity is only needed as a Context for the system service, so its lifecycle is never
    // run.
    val activity = Robolectric.buildActivity(Activity::class.java).get()
    val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
    fun on(type: Int?): Int {
      connectivity.setActiveNetworkInfo(type?.let {
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
      })
      return CheckNetwork(activity).check()
    }
    assertEquals(1, on(ConnectivityManager.TYPE_WIFI))
    assertEquals(2, on(ConnectivityManager.TYPE_MOBILE))
    // With no active network at all, the code is 0.
    assertEquals(0, on(null))
  }
}
