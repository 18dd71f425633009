/*
 * Tests CommonWebViewClient in two settings. Inside the main screen of a started NewActivity, it
 * drives the progress bar and trims the WebView history on tab loads. Alone on a WebView in a
 * plain Activity, its shouldOverrideUrlLoading turns tel:, market: and intent: links into started
 * activities. Requests come from pageRequest, shared with the login test.
 */
package com.braterex.tv88.view.web

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import com.braterex.tv88.R
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.idleUntil
import com.braterex.tv88.startFirebase
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import com.braterex.tv88.view.login.pageRequest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's WebView, once the intro is done and LIVE is loaded. */
internal fun mainWebView(): Pair<NewActivity, WebView> {
  startFirebase()
  AppPreference.getInstance().setIsSaveLogin(false)
  val activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
  val host = activity.supportFragmentManager.fragments.first().childFragmentManager
  // Waits for the intro to finish before the WebView is looked up in the main screen's view.
  idleUntil(30) { host.primaryNavigationFragment is MainFragment }
  return activity to host.primaryNavigationFragment!!.requireView().requireViewById(R.id.webview)
}

@RunWith(RobolectricTestRunner::class)
class CommonWebViewClientTest {
  @Test
  fun loadingFlagAndHistoryFollowThePages() {
    val (activity, web) = mainWebView()
    val client = shadowOf(web).webViewClient
    // The progress bar sits in the same parent as the WebView.
    val progress = (web.parent as View).requireViewById<View>(R.id.progress_bar)
    client.onPageStarted(web, web.url, null)
    idleUntil { progress.visibility == View.VISIBLE }
    // A load error hides the progress bar just as a finished page does.
    client.onReceivedError(web, pageRequest(web.url!!), object : WebResourceError() {
      override fun getErrorCode() = WebViewClient.ERROR_CONNECT
      override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
    })
    idleUntil { progress.visibility == View.GONE }

    // Pushes two entries onto the shadow history, each built from the current URL with a letter
    // appended, so there is something to go back to.
    fun browse() = listOf("a", "b").forEach { shadowOf(web).pushEntryToHistory(web.url + it) }
    browse()
    client.onPageFinished(web, web.url)
    assertFalse("the first page after a tab load drops the history", web.canGoBack())
    browse()
    client.onPageFinished(web, web.url)
    // Later finished pages keep the history, so back navigation works.
    assertTrue(web.canGoBack())
    // Selecting another tab loads a page again, and the next finished page drops the history as
    // the first one did.
    activity.requireViewById<TabLayout>(R.id.bottom_tab_layout).getTabAt(1)!!.select()
    client.onPageFinished(web, web.url)
    assertFalse(web.canGoBack())
  }

  @Test
  fun schemesGoToTheirApps() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val web = WebView(activity)
    // A fresh view model is enough; the client is not tied to the main screen here.
    val client = CommonWebViewClient(WebViewFragmentViewModel())
    // Asserts the link was handled and returns the activity it started, or null.
    fun open(url: String): Intent? {
      assertTrue(url, client.shouldOverrideUrlLoading(web, pageRequest(url)))
      return shadowOf(activity).nextStartedActivity
    }

    // a device with no dialer and no store (a TV): the links do nothing
    shadowOf(activity.application).checkActivities(true)
    // With activity checks on and nothing able to take these links, they are still reported
    // handled and no exception escapes.
    listOf("tel:0212345678", "market://details?id=a.b").forEach { assertTrue(it, client.shouldOverrideUrlLoading(web, pageRequest(it))) }
    shadowOf(activity.application).checkActivities(false)

    // Web pages are left to the WebView, and an intent link that cannot be parsed is not handled;
    // nothing starts for either.
    assertFalse(client.shouldOverrideUrlLoading(web, pageRequest("https://web.example/a")))
    assertFalse(client.shouldOverrideUrlLoading(web, pageRequest("intent:#Intent;nokey;end")))
    assertNull(shadowOf(activity).nextStartedActivity)
    open("tel:0212345678")!!.let { assertEquals(Intent.ACTION_DIAL to "tel:0212345678", it.action to it.dataString) }
    open("market://details?id=a.b")!!.let { assertEquals(Intent.ACTION_VIEW to "market://details?id=a.b", it.action to it.dataString) }

    // An intent link naming a package that is not installed opens that package's store page
    // instead.
    val scanner = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;component=com.example.scanner/.Other;end"
    assertEquals("market://details?id=com.example.scanner", open(scanner)!!.dataString)
    val main = ComponentName("com.example.scanner", "com.example.scanner.Main")
    shadowOf(activity.packageManager).addActivityIfNotPresent(main)
    shadowOf(activity.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    // Once the package has a launcher activity, the link opens its own scheme and path in that
    // package, with the component from the link dropped and BROWSABLE added.
    open(scanner)!!.let {
      assertEquals("zxing://scan/", it.dataString)
      assertEquals("com.example.scanner", it.`package`)
      assertNull(it.component)
      assertTrue(it.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
  }
}
