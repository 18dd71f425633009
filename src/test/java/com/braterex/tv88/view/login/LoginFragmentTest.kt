/*
 * Drives the login screen end to end under Robolectric inside NewActivity, finding the shown
 * screen through the nav host's child fragment manager. The web part of login is played by
 * RecordingWebView, a shadow installed for every WebView in this class. It records each WebView as
 * its provider is created, and the last URL and form body posted to it. finishWebLogin then picks
 * the WebView that posted to the login page and fires its client's finish or error callback. One
 * test checks input checks, saved boxes, the posted form and the screen's buttons; the other walks
 * each failure dialog by editing stub user data and hooking RxJava.
 */
package com.braterex.tv88.view.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.startFirebase
import com.braterex.tv88.stubFile
import com.braterex.tv88.stubJson
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import com.braterex.tv88.view.join.JoinActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import java.net.UnknownHostException
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/** Records every WebView made and what it posts, so the login WebView that LoginController makes and never attaches can be driven. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
  /**
   * The WebView this shadow belongs to, injected by Robolectric.
   */
  @RealObject lateinit var real: WebView
  /**
   * URL and form body of the latest postUrl call, the body decoded from bytes with the default
   * charset; null until a post happens.
   */
  var posted: Pair<String, String>? = null

  /**
   * Adds the WebView to made only after the base shadow's own provider setup has run.
   */
  @Implementation
  override fun ensureProviderCreated() {
    super.ensureProviderCreated()
    made += real
  }

  @Implementation
  fun postUrl(url: String, postData: ByteArray) {
    posted = url to String(postData)
  }

  companion object {
    /**
     * Shared by every shadow instance, so openMain clears it before each test and finishWebLogin
     * only sees WebViews made in that test.
     */
    val made = mutableListOf<WebView>()

    /** Waits for the web login's page and plays its outcome: the page loads, or it fails. Returns its address and form. */
    fun finishWebLogin(success: Boolean): Pair<String, String> {
      var web: WebView? = null
      fun posted(view: WebView) = (shadowOf(view) as RecordingWebView).posted
      // Takes the newest WebView whose post went to the login page, so a WebView left from an
      // earlier attempt in the same test is not replayed.
      idleUntil { web = made.lastOrNull { posted(it)?.first?.contains("/app/common/login.asp") == true }; web != null }
      val view = web!!
      val (url, form) = posted(view)!!
      val client = shadowOf(view).webViewClient
      // Success fires onPageFinished for the posted URL; failure fires onReceivedError with a
      // host-lookup error for a main-frame GET of that URL, which the second test expects to end
      // in the login_fail dialog.
      if (success) client.onPageFinished(view, url) else client.onReceivedError(view, pageRequest(url), object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
      })
      return url to form
    }
  }
}

/** The WebView's request for the page at [url]. */
fun pageRequest(url: String) = object : WebResourceRequest {
  // Reports a main-frame, non-redirect GET with no gesture and no headers; CommonWebViewClientTest
  // reuses it for errors and scheme links.
  override fun getUrl() = Uri.parse(url)
  override fun isForMainFrame() = true
  override fun isRedirect() = false
  override fun hasGesture() = false
  override fun getMethod() = "GET"
  override fun getRequestHeaders() = emptyMap<String, String>()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class LoginFragmentTest {
  private lateinit var activity: NewActivity
  private lateinit var host: FragmentManager

  @Before
  fun openMain() {
    RecordingWebView.made.clear()
    startFirebase()
    AppPreference.getInstance().apply {
      // Clears every saved-login setting so the fields open empty and the three boxes unchecked;
      // the first test's clicks toggle them and then expect all three on.
      setIsSaveLogin(false); setIsSaveId(false); setIsSavePw(false); setSavedUserId(""); setSavedUserPw("")
    }
    activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
    // Screens live in the child fragment manager of the activity's first fragment, the navigation
    // host.
    host = activity.supportFragmentManager.fragments.first().childFragmentManager
    idleUntil(30) { shown() is MainFragment }
  }

  /**
   * Falls back to the newest fragment while no primary navigation fragment is set.
   */
  private fun shown(): Fragment? = host.primaryNavigationFragment ?: host.fragments.lastOrNull()
  private fun <T : View> view(id: Int): T = shown()!!.requireView().requireViewById(id)
  private fun text(id: Int, value: String) = view<EditText>(id).setText(value)

  private fun dialogMessage(): String? =
    (latestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

  /**
   * Waits for a dialog showing exactly the given string, then dismisses it so the next wait cannot
   * match the old dialog.
   */
  private fun clickLoginExpecting(message: Int) {
    view<View>(R.id.loginButton).performClick()
    idleUntil { dialogMessage() == activity.getString(message) }
    latestDialog()!!.dismiss()
  }

  @Test
  fun loginShowsNicknameAndKeepsTheChosenBoxes() {
    view<View>(R.id.toolbar_login).performClick()
    idleUntil { shown() is LoginFragment }
    // An empty id is reported before the password is looked at; once the id is filled, the empty
    // password gets its own message.
    clickLoginExpecting(R.string.id_empty)
    text(R.id.loginIdText, "member01")
    clickLoginExpecting(R.string.pw_empty)
    // Each click toggles a box from the unchecked state openMain set, and the assertion shows the
    // choice reaches AppPreference before any login.
    for (box in listOf(R.id.saveId, R.id.savePw, R.id.loginAuto)) view<CompoundButton>(box).performClick()
    AppPreference.getInstance().run { assertTrue(isSaveId && isSavePw && isSaveLogin) }

    text(R.id.loginPwText, "member1!")
    view<View>(R.id.loginButton).performClick()
    val (url, form) = RecordingWebView.finishWebLogin(true)
    // Lowercase hex of the SHA-1 digest, two digits per byte; a byte of -1 formats as "ff".
    val sha1 = MessageDigest.getInstance("SHA-1").digest("member1!".toByteArray()).joinToString("") { "%02x".format(it) }
    // the id and password hash are posted, not put in the address
    assertEquals("https://service.example:441/app/common/login.asp" to "user_id=member01&user_pw=$sha1", url to form)
    idleUntil { shown() is MainFragment }
    assertEquals(activity.getString(R.string.logout), view<TextView>(R.id.toolbar_login_text).text.toString())
    // The side menu's login entry carries the nickname the stub data holds for member01.
    assertEquals("FirstMember님 (로그아웃)", view<TextView>(R.id.navLoginButton).text.toString())

    // Opening the login screen again must show the saved id, the saved password as typed and all
    // three boxes still checked.
    shown()!!.findNavController().navigate(R.id.action_mainFragment_to_loginFragment)
    idleUntil { shown() is LoginFragment }
    assertEquals("member01", view<EditText>(R.id.loginIdText).text.toString())
    assertEquals("member1!", view<EditText>(R.id.loginPwText).text.toString())
    assertTrue(listOf(R.id.saveId, R.id.savePw, R.id.loginAuto).all { view<CompoundButton>(it).isChecked })

    view<View>(R.id.loginJoinButton).performClick()
    // nextStartedActivity pops the latest start, so each button is checked against its own intent.
    assertEquals(JoinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    view<View>(R.id.loginCallButton).performClick()
    shadowOf(activity).nextStartedActivity.let {
      assertEquals(Intent.ACTION_DIAL, it.action)
      assertEquals("tel:" + activity.getString(R.string.service_center_number), it.dataString)
    }
    view<View>(R.id.loginExit).performClick()
    idleUntil { shown() is MainFragment }
  }

  @Test
  fun everyLoginFailureShowsItsMessage() {
    // Two members the server answers badly for: a nickname that breaks the XML, a record without a password.
    val data = stubJson("users.json")
    // Adds members under the "users" object of the stub data, each with an empty paid list.
    val users = data.getAsJsonObject("users")
    fun member(id: String, nickname: String, sha1: String?) = users.add(id, JsonObject().apply {
      addProperty("nickname", nickname); sha1?.let { addProperty("sha1", it) }; add("paid", JsonArray())
    })
    // Reuses member01's hash, so member1! matches and only the nickname makes the answer fail.
    member("tlbroken", "x]]><", users.getAsJsonObject("member01")["sha1"].asString)
    member("tlnosha", "NoSha", null)
    // Writes the edited data back to the same stub file so the logins below read it.
    stubFile("users.json").writeText(data.toString())

    shown()!!.findNavController().navigate(R.id.action_mainFragment_to_loginFragment)
    idleUntil { shown() is LoginFragment }
    text(R.id.loginIdText, "member01")
    text(R.id.loginPwText, "wrong1!")
    // A known id with a wrong password gets wrong_id_pw; below, the broken nickname gets
    // login_server_error and the record without a hash gets login_etc_error.
    clickLoginExpecting(R.string.wrong_id_pw)

    text(R.id.loginIdText, "tlbroken")
    text(R.id.loginPwText, "member1!")
    clickLoginExpecting(R.string.login_server_error)

    text(R.id.loginIdText, "tlnosha")
    clickLoginExpecting(R.string.login_etc_error)

    // Every Observable built by a Retrofit class is swapped for one failing with
    // UnknownHostException, so the next login request fails as if offline; all other Observables
    // pass through.
    RxJavaPlugins.setOnObservableAssembly { source ->
      if (source.javaClass.name.startsWith("retrofit2")) Observable.error<Any>(UnknownHostException()) else source
    }
    try {
      clickLoginExpecting(R.string.login_disconnect_network)
    } finally {
      // The hook is global, so it is removed even if the wait fails; otherwise later tests would
      // see every Retrofit call fail.
      RxJavaPlugins.setOnObservableAssembly(null)
    }

    text(R.id.loginIdText, "member01")
    view<View>(R.id.loginButton).performClick()
    // With a good id and password the request part succeeds and only the web page fails, which
    // must end in login_fail without leaving the login screen.
    RecordingWebView.finishWebLogin(false)
    idleUntil { dialogMessage() == activity.getString(R.string.login_fail) }
    assertTrue(shown() is LoginFragment)
  }
}
