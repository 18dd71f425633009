/*
 * Drives NewActivity's main screen against the stub server: tabs, drawer rows, the toolbar, the
 * back key, deep links and Setting. LoadingWebView replaces the WebView shadow so that every load
 * completes and is counted. start() replaces the activity, so the view getters look views up on
 * the current activity each time. assertPage is the central check: the toolbar title, loaded URL,
 * selected tab and selected drawer row must all agree for one page index. login() goes through
 * LoginController and then adds a saved-login flag and a session cookie, so logout tests can check
 * that all three are cleared.
 */
package com.braterex.tv88.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.braterex.tv88.R
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.model.login.UserInfoEntryPoint
import com.braterex.tv88.model.page.PageNumber
import com.braterex.tv88.startFirebase
import com.braterex.tv88.view.login.LoginController
import com.braterex.tv88.view.login.LoginControllerEvent
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/**
 * The h900dp screen is tall enough for all nine drawer rows to be laid out at once. awaitMain and
 * the row indexes rely on that, since a RecyclerView holds children only for rows on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp", shadows = [MainFragmentTest.LoadingWebView::class])
class MainFragmentTest {
  /** Every WebView reports its loads (and the login's post) as finished, as pages do on a device, and counts them. */
  @Implements(WebView::class)
  class LoadingWebView : ShadowWebView() {
    @Implementation
    override fun ensureProviderCreated() {
      super.ensureProviderCreated()
      performSuccessfulPageLoadClientCallbacks()
    }

    @Implementation
    override fun loadUrl(url: String) {
      // The count is global across all WebViews and is never reset, so tests compare differences
      // only.
      loads++
      super.loadUrl(url)
    }

    @Implementation
    fun postUrl(url: String, postData: ByteArray) = loadUrl(url)

    companion object {
      var loads = 0
    }
  }

  private lateinit var activity: NewActivity
  /**
   * Each entry is the path part for a page index from 0 to 5. It ends in ? or & so that assertPage
   * can append the platform parameter.
   */
  private val pages = listOf("index.asp?", "rec.asp?", "board.asp?tab=1&", "board.asp?tab=2&", "board.asp?tab=3&", "anal.asp?")

  /**
   * These are getters rather than fields because start() replaces the activity.
   */
  private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
  private val webView get() = activity.requireViewById<WebView>(R.id.webview)
  private val tabs get() = activity.requireViewById<TabLayout>(R.id.bottom_tab_layout)
  private val rows get() = activity.requireViewById<RecyclerView>(R.id.nav_menu_list)
  private val userInfo get() = EntryPointAccessors.fromApplication(activity.application, UserInfoEntryPoint::class.java).userInfo()
  private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
  private fun click(id: Int) = activity.requireViewById<View>(id).performClick()
  private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idleUntil { true } }

  private fun start(intent: Intent? = null, autoLogin: Boolean = false) {
    startFirebase()
    // The flag is written before the activity exists, because the intro decides on auto-login as
    // it starts.
    AppPreference.getInstance().setIsSaveLogin(autoLogin)
    activity = Robolectric.buildActivity(NewActivity::class.java, intent).setup().get()
    awaitMain()
  }

  /**
   * Waiting for nine rows as well as the main destination makes sure the drawer list is filled
   * before any row is clicked.
   */
  private fun awaitMain() = idleUntil(30) { nav.currentDestination?.id == R.id.mainFragment && activity.findViewById<RecyclerView>(R.id.nav_menu_list)?.childCount == 9 }

  private fun open(row: Int, destination: Int) {
    rows.getChildAt(row).performClick()
    idleUntil { nav.currentDestination?.id == destination }
  }

  /**
   * Drawer row 5 opens the schedule screen, so page 5 is row 6. For example, page 5 expects only
   * row 6 selected, while page 2 expects row 2. row = false skips the check after a start, where
   * no row has been selected.
   */
  private fun assertPage(page: Int, row: Boolean = true) {
    assertEquals(activity.resources.getStringArray(R.array.menu_title)[page], text(R.id.toolbar_title))
    assertEquals("https://web.example:441/app/${pages[page]}platform=android", webView.url)
    assertEquals(page, tabs.selectedTabPosition)
    if (row) assertEquals(listOf(if (page == 5) 6 else page), (0 until 9).filter { rows.getChildAt(it).isSelected })
  }

  private fun login() {
    var event: LoginControllerEvent? = null
    LoginController.login(activity, "member01", "member1!") { event = it }
    idleUntil { event != null }
    assertEquals(LoginControllerEvent.Success, event)
    // This completes the marks of a saved login; assertLoggedOut later expects all three to be
    // gone.
    AppPreference.getInstance().setIsSaveLogin(true)
    CookieManager.getInstance().setCookie("https://web.example", "session=1")
  }

  private fun assertLoggedOut() {
    assertFalse(userInfo.isLogin())
    assertFalse(AppPreference.getInstance().isSaveLogin)
    assertNull(CookieManager.getInstance().getCookie("https://web.example"))
  }

  @Test
  fun introChecksUpdateThenLogsOutAndOpensLive() {
    start()
    // The intro shows exactly one dialog, its progress dialog, and that dialog must be gone once
    // the main screen shows.
    val progress = ShadowDialog.getShownDialogs().single()
    assertTrue(texts(progress.window!!.decorView).contains("업데이트 체크중 입니다..."))
    assertFalse(progress.isShowing)
    assertNull(latestDialog())
    assertFalse(userInfo.isLogin())
    assertEquals(activity.getString(R.string.login), text(R.id.toolbar_login_text))
    // With no update dialog and no login, the live page is shown.
    assertPage(0, row = false)
  }

  @Test
  fun introAutoLoginWithSavedIdAndPassword() {
    AppPreference.getInstance().apply { setSavedUserId("member01"); setSavedUserPw("member1!") }
    start(autoLogin = true)
    assertEquals(activity.getString(R.string.auto_login_success), ShadowToast.getTextOfLatestToast())
    assertEquals(activity.getString(R.string.logout), text(R.id.toolbar_login_text))
    assertEquals("FirstMember님 (로그아웃)", text(R.id.navLoginButton))

    // a saved password that no longer matches: logged out, auto-login dropped, main all the same
    AppPreference.getInstance().setSavedUserPw("wrong")
    start(autoLogin = true)
    assertEquals(activity.getString(R.string.wrong_id_pw), ShadowToast.getTextOfLatestToast())
    assertLoggedOut()
    assertEquals(activity.getString(R.string.login), text(R.id.toolbar_login_text))
  }

  @Test
  fun tabsAndDrawerRowsLoadPagesAndReselectOrRefreshReloads() {
    start()
    // The tabs are walked from last to first so that every select is a change: tab 0 is already
    // selected at start, and selecting it again would be a reselect.
    for (page in 5 downTo 0) {
      tabs.getTabAt(page)!!.select()
      idleUntil { true }
      assertPage(page)
    }
    // Each pair maps a drawer row to its page; row 6 gives page 5, and row 0 comes last to return
    // to live.
    for ((row, page) in listOf(1 to 1, 2 to 2, 3 to 3, 4 to 4, 6 to 5, 0 to 0)) {
      rows.getChildAt(row).performClick()
      idleUntil { tabs.selectedTabPosition == page }
      assertPage(page)
    }
    // Tab 0 is already selected here, so selecting it again reloads once, and the refresh button
    // reloads once more, hence reloads + 2.
    val reloads = shadowOf(webView).reloadInvocations
    tabs.getTabAt(0)!!.select()
    click(R.id.toolbar_refresh)
    assertEquals(reloads + 2, shadowOf(webView).reloadInvocations)
    // Once the WebView shows a page outside the app's pages, the refresh button adds no reload.
    webView.loadUrl("https://other.example/page")
    click(R.id.toolbar_refresh)
    assertEquals(reloads + 2, shadowOf(webView).reloadInvocations)
  }

  @Test
  fun drawerRowsOpenScreensLoginAndCallCenter() {
    start()
    // Only row 6 shows the second child of its row layout.
    assertEquals(listOf(6), (0 until 9).filter { (rows.getChildAt(it) as ViewGroup).getChildAt(1).visibility == View.VISIBLE })
    val reloads = shadowOf(webView).reloadInvocations
    // This counts the loads that a click on drawer row 1, a page row, causes. The count must be
    // the same after the main views have been rebuilt three times.
    fun rowLoads() = LoadingWebView.loads.let { before -> rows.getChildAt(1).performClick(); idleUntil { true }; LoadingWebView.loads - before }
    val loads = rowLoads()
    // Rows 5, 7 and 8 open screens rather than pages. Each screen is popped back to main, which
    // rebuilds the main views.
    for ((row, destination) in listOf(5 to R.id.scheduleFragment, 7 to R.id.noticeFragment, 8 to R.id.settingFragment)) {
      open(row, destination)
      nav.popBackStack()
      awaitMain()
    }
    // the views made anew on each return handle the page events once, as the first ones did
    assertEquals(reloads, shadowOf(webView).reloadInvocations)
    assertEquals(loads, rowLoads())
    click(R.id.navLoginButton)
    idleUntil { nav.currentDestination?.id == R.id.loginFragment }
    nav.popBackStack()
    awaitMain()
    // The call-centre button only starts an ACTION_DIAL intent with the number filled in; it
    // places no call.
    click(R.id.nav_bottom)
    val dial = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_DIAL, dial.action)
    assertEquals("tel:" + activity.getString(R.string.service_center_number), dial.dataString)
  }

  @Test
  fun backClosesDrawerLeavesErrorPageGoesBackReturnsToLiveThenExits() {
    start()
    tabs.getTabAt(1)!!.select()
    val drawer = activity.requireViewById<DrawerLayout>(R.id.drawer_layout)
    // Passing false opens the drawer without animation, so it is open at once.
    drawer.openDrawer(GravityCompat.START, false)
    back()
    // the close animation settles in computeScroll, which only drawing calls
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    drawer.computeScroll()
    idleUntil { true }
    assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    assertPage(1)

    // On the error page, back returns to live without calling goBack, even though the WebView has
    // history.
    webView.loadUrl("payError")
    shadowOf(webView).setCanGoBack(true)
    back()
    assertPage(0)
    assertEquals(0, shadowOf(webView).goBackInvocations)

    // On page 1 with history, back goes back inside the WebView and the page stays selected.
    tabs.getTabAt(1)!!.select()
    back()
    assertEquals(1, shadowOf(webView).goBackInvocations)
    assertPage(1)

    // Without history, back from a page other than live returns to live.
    shadowOf(webView).setCanGoBack(false)
    back()
    assertPage(0)

    // On live, the first back only shows a warning toast. After 2.1 s the warning has expired, so
    // the next back warns again (the second toast), and only a back right after a warning finishes
    // the activity.
    back()
    assertEquals(activity.getString(R.string.back_delay), ShadowToast.getTextOfLatestToast())
    Thread.sleep(2100) // MainFragment reads the real clock
    back()
    assertEquals(2, ShadowToast.shownToastCount())
    assertFalse(activity.isFinishing)
    back()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun deepLinkSelectsItsPageAndABadValueLive() {
    // A number selects its page; a value that is not a number falls back to live.
    start(Intent(Intent.ACTION_VIEW, Uri.parse("appstart://main?page=3")))
    assertPage(3, row = false)
    start(Intent(Intent.ACTION_VIEW, Uri.parse("appstart://main?page=x")))
    assertPage(0, row = false)
  }

  @Test
  fun pageNumbersOutsideOneToFiveAreLive() {
    // Traced over -1..6: -1, 0 and 6 give LIVE, and 1 to 5 give VOD, RECOMMEND, STRATEGY, REVIEW
    // and ANAL in order.
    assertEquals(
        listOf(PageNumber.LIVE, PageNumber.LIVE, PageNumber.VOD, PageNumber.RECOMMEND, PageNumber.STRATEGY,
            PageNumber.REVIEW, PageNumber.ANAL, PageNumber.LIVE),
        (-1..6).map { PageNumber.getPage(it) })
  }

  @Test
  fun logoutFromToolbarDrawerAndSettingClearsLoginState() {
    // Each of the three logout paths (toolbar, drawer button, Setting) starts from a fresh
    // login(), so every one must clear all three login marks itself.
    start()
    login()
    click(R.id.toolbar_login)
    idleUntil { text(R.id.toolbar_login_text) == activity.getString(R.string.login) }
    assertLoggedOut()

    login()
    click(R.id.navLoginButton)
    idleUntil { !userInfo.isLogin() }
    assertLoggedOut()
    assertEquals(activity.getString(R.string.login), text(R.id.navLoginButton))

    login()
    // Drawer row 8 opens Setting.
    open(8, R.id.settingFragment)
    assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.setting_logout_layout).visibility)
    assertEquals("FirstMember", text(R.id.setting_logout_nick))
    click(R.id.setting_logout_button)
    idleUntil { activity.requireViewById<View>(R.id.setting_login_layout).visibility == View.VISIBLE }
    assertEquals(View.GONE, activity.requireViewById<View>(R.id.setting_logout_layout).visibility)
    assertLoggedOut()
  }

  @Test
  fun settingShowsVersionKeepsSwitchesAndOpensLogin() {
    // The preferences are set before start so that Setting shows them: network off, shaky on. Each
    // click below flips the stored value right away.
    AppPreference.getInstance().apply { useNetwork = false; shakyState = true }
    start()
    open(8, R.id.settingFragment)
    assertEquals("1.0.0", text(R.id.setting_current_version))
    val network = activity.requireViewById<CompoundButton>(R.id.setting_network)
    val shaky = activity.requireViewById<CompoundButton>(R.id.setting_shaky_active)
    assertEquals(listOf(false, true), listOf(network.isChecked, shaky.isChecked))
    network.performClick()
    shaky.performClick()
    assertEquals(listOf(true, false), listOf(AppPreference.getInstance().useNetwork, AppPreference.getInstance().shakyState))
    assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.setting_login_layout).visibility)
    click(R.id.setting_login)
    idleUntil { nav.currentDestination?.id == R.id.loginFragment }
  }

  /**
   * Unlike shownTexts, this also collects hidden views. That is needed because the progress dialog
   * is already dismissed when it is read.
   */
  private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }
}
