/*
 * Calls the page bridge that the main screen's WebView exposes under JAVASCRIPT_INTERFACE_NAME and
 * checks what each call starts: a browser for web links, JoinActivity for sign-up, and the login
 * screen. The package manager is filled in mid-test so the browser call is seen both with and
 * without an app to take it.
 */
package com.braterex.tv88.view.web

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.braterex.tv88.idleUntil
import com.braterex.tv88.view.join.JoinActivity
import com.braterex.tv88.view.login.LoginFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page bridge's login, sign-up and browser calls (the live and VOD calls are tested elsewhere). */
@RunWith(RobolectricTestRunner::class)
class JavaScriptUseLinksTest {
  @Test
  fun pagesOpenLoginJoinAndTheBrowser() {
    val (activity, web) = mainWebView()
    val bridge = shadowOf(web).getJavascriptInterface(JAVASCRIPT_INTERFACE_NAME) as JavaScriptUse
    val started = shadowOf(activity)

    // Nothing starts while no activity can handle the link.
    bridge.webBrowser("https://example.org/a")
    assertNull("no app resolves it yet", started.nextStartedActivity)
    val browser = ComponentName("org.example.browser", "org.example.browser.Main")
    shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
    // The registered browser accepts ftp too, so the refusal at the next call comes from the
    // bridge itself.
    shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
      addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
      listOf("http", "https", "ftp").forEach { addDataScheme(it) }
    })
    bridge.webBrowser("ftp://example.org/a")
    assertNull("only http and https", started.nextStartedActivity)
    bridge.webBrowser("https://example.org/a")
    started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://example.org/a", it.action to it.dataString) }

    bridge.mobileJoin()
    assertEquals(JoinActivity::class.java.name, started.nextStartedActivity.component!!.className)
    thread { bridge.mobileLoginPage() }.join() // pages call on the WebView's bridge thread
    val host = activity.supportFragmentManager.fragments.first().childFragmentManager
    // The call has returned on its own thread; the login screen is checked only once the main
    // looper has been idled.
    idleUntil { host.primaryNavigationFragment is LoginFragment }
  }
}
