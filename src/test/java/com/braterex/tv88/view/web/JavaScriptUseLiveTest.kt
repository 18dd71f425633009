/*
 * Enters live streams and VODs through the main screen's page bridge and checks what follows: a
 * player started for a result, or a dialog. Each test builds NewActivity with a chosen network
 * type and mobile-network setting, may log in through LoginController, then calls the bridge with
 * enter, which confirms the data-charge dialog and records any started player in started. live and
 * vods read the player's parcelled info from that start, result feeds a result code back, and
 * confirmDialog checks the dialog when nothing started. Stub JSON files are edited in place to set
 * up members, schedules and accounts.
 */
package com.braterex.tv88.view.web

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.braterex.tv88.R
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.model.live.LiveStreamData
import com.braterex.tv88.model.login.AnalData
import com.braterex.tv88.model.login.UserInfo
import com.braterex.tv88.model.login.UserInfoEntryPoint
import com.braterex.tv88.shownTexts
import com.braterex.tv88.startFirebase
import com.braterex.tv88.stubFile
import com.braterex.tv88.stubJson
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import com.braterex.tv88.view.login.LoginController
import com.braterex.tv88.view.login.LoginFragment
import com.braterex.tv88.view.setting.SettingFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import java.security.MessageDigest
import kotlin.concurrent.thread
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo.TwiceLiveInfo
import kr.co.braterex.twice.ui.TwiceVideoInfo.TwiceVodListInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Live and VOD entered from a web page through the bridge of the main screen's WebView. */
@RunWith(RobolectricTestRunner::class)
class JavaScriptUseLiveTest {
  private lateinit var activity: NewActivity
  private lateinit var webView: WebView
  private lateinit var js: JavaScriptUse
  /**
   * The player start captured by the last enter, or null when a dialog came instead.
   */
  private var started: ShadowActivity.IntentForResult? = null
  private val userInfo: UserInfo
    get() = EntryPointAccessors.fromApplication(activity.applicationContext, UserInfoEntryPoint::class.java).userInfo()
  private val navHost get() = activity.supportFragmentManager.fragments.first().childFragmentManager

  /** Starts the app on the main screen, on mobile data or Wi-Fi, with the "use mobile network" setting. */
  private fun start(wifi: Boolean = false, useNetwork: Boolean = true) {
    startFirebase()
    activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
    val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
    // The active network is set after the activity is built and before the bridge is used.
    shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
      ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
    AppPreference.getInstance().useNetwork = useNetwork
    // Waits for a MainFragment among the nav host's fragments; the WebView is then taken from the
    // WebViewFragment nested inside it.
    idleUntil(30) { navHost.fragments.any { it is MainFragment } }
    val main = navHost.fragments.first { it is MainFragment }
    webView = main.childFragmentManager.fragments.first { it is WebViewFragment }.requireView().findViewById<WebView>(R.id.webview)!!
    js = shadowOf(webView).getJavascriptInterface(JAVASCRIPT_INTERFACE_NAME) as JavaScriptUse
  }

  private fun login(id: String, pw: String) {
    // The callback is ignored; the wait is on the shared UserInfo taking the new id.
    LoginController.login(activity, id, pw) {}
    idleUntil { userInfo.userId == id }
  }

  /** Calls the bridge on a thread of its own, as pages do, confirms the data-charge dialog and waits for a started player or a new dialog. */
  private fun enter(call: JavaScriptUse.() -> Unit) {
    // The bridge call runs on a separate thread and is joined before its dialog is waited for.
    thread { js.call() }.join()
    idleUntil { latestDialog() != null }
    val confirm = latestDialog() as AlertDialog
    // The notice must show before every entry, logged in or not, paid or free.
    assertTrue("동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다." in shownTexts(confirm.window!!.decorView))
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Ends on either a started player or any dialog other than the notice, such as a refusal.
    idleUntil {
      started = shadowOf(activity).nextStartedActivityForResult
      started != null || latestDialog().let { it != null && it !== confirm }
    }
    // Takes one entry off the plain started-activity queue as well; its value is not used.
    shadowOf(activity).nextStartedActivity
  }

  /** Checks the shown dialog's message and confirms it. */
  private fun confirmDialog(message: String) {
    // A dialog outcome means no player was started.
    assertNull(started)
    val dialog = latestDialog() as AlertDialog
    // On failure the assertion message lists the texts that were shown.
    assertTrue(shownTexts(dialog.window!!.decorView).toString(), message in shownTexts(dialog.window!!.decorView))
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Waits for the dialog to close so the next enter does not mistake it for its notice.
    idleUntil { latestDialog() == null }
  }

  private fun live(): TwiceLiveInfo {
    // A non-negative request code shows the live player was started for a result.
    assertTrue(started!!.requestCode >= 0)
    assertEquals(LiveActivity::class.java.name, started!!.intent.component!!.className)
    return started!!.intent.getParcelableExtra("TWICE_LIVE_INFO")!!
  }

  private fun vods(launched: Boolean): TwiceVodListInfo {
    // Schedule VODs are started with a non-negative request code and a VOD opened by URL is not,
    // as the last VOD test expects.
    assertEquals(launched, started!!.requestCode >= 0)
    assertEquals(TwiceVodActivity::class.java.name, started!!.intent.component!!.className)
    return started!!.intent.getParcelableExtra("TWICE_VOD_LIST_INFO")!!
  }

  private fun result(code: Int) {
    // Hands the code back as the result of the player's intent and runs the main looper so the app
    // reacts before the assertions.
    shadowOf(activity).receiveResult(started!!.intent, code, null)
    shadowOf(activity.mainLooper).idle()
  }

  /** Adds [key] to the stub data file [name] for the test's run, or removes it (value null). */
  private fun editStub(name: String, key: String, value: String?) {
    val json = stubJson(name)
    // users.json keeps its members under "users"; other stub files are edited at the top level.
    val target = if (name == "users.json") json.getAsJsonObject("users") else json
    // Null removes the key; otherwise the string is parsed as JSON and added, replacing any
    // earlier value.
    if (value == null) target.remove(key) else target.add(key, JsonParser().parse(value))
    stubFile(name).writeText(json.toString())
  }

  private fun sha1(text: String) =
    MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

  @Test
  fun freeLiveAsGuestOpensPlayerWhoseResultsToastOrOpenLogin() {
    start()
    // As a guest on mobile data with the setting on, free schedule 1001 opens the live player with
    // an empty access token and a guest nickname ending in six digits.
    enter { entranceLive("tv88", 1001, "") }
    val info = live()
    assertTrue(info.viewerNickname, info.viewerNickname.matches(Regex("guest\\d{6}")))
    assertEquals(listOf("", "Morning market brief", 1001L), listOf(info.accessToken, info.title, info.scheduleId))

    // A real LiveActivity built from the started intent and finished at once gives whatever result
    // code it holds; that code shows one toast, KICK another, and REQUIRE_LOGIN opens the login
    // screen instead.
    val player = Robolectric.buildActivity(LiveActivity::class.java, started!!.intent).setup().get()
    player.finish()
    result(shadowOf(player).resultCode)
    assertEquals("접속 종료 되었습니다.", ShadowToast.getTextOfLatestToast())
    result(TwicePlayerState.KICK.resultCode)
    assertEquals("방송에서 강제 퇴장되었습니다.", ShadowToast.getTextOfLatestToast())
    result(TwicePlayerState.REQUIRE_LOGIN.resultCode)
    assertTrue(navHost.fragments.any { it is LoginFragment })
  }

  @Test
  fun mobileNetworkWithoutTheSettingAsksToOpenSetting() {
    // Mobile data with the setting off shows a dialog after the notice instead of the player, and
    // confirming it opens SettingFragment.
    start(useNetwork = false)
    enter { entranceLive("tv88", 1001, "") }
    confirmDialog(activity.getString(R.string.broadcast_network_use_setting))
    idleUntil { navHost.fragments.any { it is SettingFragment } }
  }

  @Test
  fun paidLiveLoggedInWithTheAnalystEntersWithTicketOnWifi() {
    // On Wi-Fi the setting being off does not block entry; logged in with a ticket, the player
    // gets an access token and no guest nickname.
    start(wifi = true, useNetwork = false)
    login("member01", "member1!")
    enter { entranceLive("tv88", 1002, "ticket-1002-member01") }
    val info = live()
    assertEquals(listOf("at-bWVtYmVyMDE", "", 1002L), listOf(info.accessToken, info.viewerNickname, info.scheduleId))
  }

  @Test
  fun paidLiveAndVodLoggedOutClearCookiesAndReloadAfterSessionDialog() {
    start()
    for (entrance in listOf<JavaScriptUse.() -> Unit>(
      { entranceLive("tv88", 1002, "") }, { entranceVodNew("tv88", 1001, "") })) {
      CookieManager.getInstance().setCookie("https://web.example:441/", "ASPSESSIONID=abc")
      val reloads = shadowOf(webView).reloadInvocations
      enter(entrance)
      // The cookie is gone as soon as the refusal dialog shows, but the page reloads only after
      // the dialog is confirmed.
      assertNull(CookieManager.getInstance().getCookie("https://web.example:441/"))
      assertEquals(reloads, shadowOf(webView).reloadInvocations)
      confirmDialog("세션이 만료되었습니다.\n다시 로그인 해주세요.")
      idleUntil { shadowOf(webView).reloadInvocations == reloads + 1 }
    }
  }

  @Test
  fun loggedInWithoutTheAnalystIsRefusedUntilDataGivesItAndLoginAgain() {
    // member77 has an account and a ticket but no paid analyst, so entry to paid schedule 1002 is
    // refused.
    editStub("users.json", "member77", """{"nickname": "Seventh", "sha1": "${sha1("member7!")}", "paid": []}""")
    editStub("twice/accounts.json", "member77", """{"id": 77, "password": "p", "nickname": "Seventh", "tickets": {"1002": "t-77"}}""")
    start()
    login("member77", "member7!")
    enter { entranceLive("tv88", 1002, "t-77") }
    confirmDialog("입장 권한이 없습니다.")

    editStub("users.json", "member77", """{"nickname": "Seventh", "sha1": "${sha1("member7!")}", "paid": ["analyst1"]}""")
    // Changing the stub alone is not enough: the new paid list reaches UserInfo only through a new
    // login.
    login("member77", "member7!")
    idleUntil { userInfo.isPaidAnal("analyst1") }
    enter { entranceLive("tv88", 1002, "t-77") }
    assertEquals(1002L, live().scheduleId)
  }

  @Test
  fun twiceFailuresShowTheirDialogs() {
    // Schedule 1003 and member banned01 are added for this test only and removed in finally, since
    // the stub files would otherwise stay edited for later tests.
    editStub("schedules.json", "1003", """{"paymentInformation": "FREE"}""")
    editStub("users.json", "banned01", """{"nickname": "Banned", "sha1": "${sha1("pass02")}", "paid": []}""")
    try {
      start()
      // Each entry below ends in a dialog and no player: schedule 1003 as guest and with a ticket,
      // channel nope as guest, a wrong ticket, member01's ticket on channel other, and banned01's
      // own ticket; several cases share one message.
      enter { entranceLive("tv88", 1003, "") }
      confirmDialog("현재 방송중이 아닙니다.")
      enter { entranceLive("nope", 1001, "") }
      confirmDialog("사용자 인증에 실패했습니다.")
      login("member01", "member1!")
      enter { entranceLive("tv88", 1001, "wrong") }
      confirmDialog("사용자 인증에 실패했습니다.")
      enter { entranceLive("tv88", 1003, "ticket-1003-member01") }
      confirmDialog("현재 방송중이 아닙니다.")
      enter { entranceLive("other", 1001, "ticket-1001-member01") }
      confirmDialog("방송 입장에 실패했습니다.")
      login("banned01", "pass02")
      enter { entranceLive("tv88", 1001, "ticket-1001-banned01") }
      confirmDialog("강제 퇴장된 사용자입니다.")
    } finally {
      editStub("schedules.json", "1003", null)
      editStub("users.json", "banned01", null)
    }
  }

  @Test
  fun vodLoggedInOpensScheduleVodsAndVodByUrlIsNamedByHostAndRoom() {
    start()
    login("member01", "member1!")
    enter { entranceVodNew("tv88", 1001, "ticket-1001-member01") }
    // A logged-in schedule VOD lists the stub recordings for schedule 1001 with these two dates,
    // in this order.
    assertEquals(listOf("2024-05-02 09:00", "2024-05-02 10:00"), vods(launched = true).vodList.map { it.date })
    enter { entranceVodNew("tv88", 1001, "x") }
    confirmDialog("방송 입장에 실패했습니다.")

    // A VOD by URL opens a single item titled from the host and room arguments joined by an
    // underscore: "host" and "12" give host_12.
    enter { entranceVod("https://vod.example/a.mp4", "host", "12") }
    val vod = vods(launched = false).vodList.single()
    assertEquals("host_12" to "https://vod.example/a.mp4", vod.title to vod.url)
  }

  /** Only "PAID" (exact) is paid, a missing field is free; the analyst is matched by id, not nickname. */
  @Test
  fun paidIsExactPaymentWordAndAnalystMatchesById() {
    // isFreeStream is read straight from Gson-parsed data, with no screen involved.
    val free = listOf("""{"paymentInformation": "PAID"}""", """{"paymentInformation": "paid"}""", "{}")
      .map { Gson().fromJson(it, LiveStreamData::class.java).isFreeStream }
    assertEquals(listOf(false, true, true), free)
    val user = UserInfo()
    user.login("member01", "FirstMember", listOf(AnalData("analyst1", "Analyst One")))
    assertEquals(listOf(true, false), listOf("analyst1", "Analyst One").map { user.isPaidAnal(it) })
    // After logout the earlier paid list no longer counts, even for the matching id.
    user.logout()
    assertFalse(user.isPaidAnal("analyst1"))
  }
}
