/*
 * Checks a board screen opened from the main screen: a fresh NewActivity is built, the test
 * navigates by the given action, and the screen's WebView, progress bar and toolbar are driven
 * through Robolectric's WebView shadow. The same helper serves the schedule test, so only the
 * action, view id, URL and title differ per board.
 */
package com.braterex.tv88.view.notice

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braterex.tv88.R
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.idleUntil
import com.braterex.tv88.startFirebase
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opens a board screen from the main screen by [action] and walks it: its page and title, the progress bar
 * following the page load, back through the web history and then out, and the toolbar exit.
 */
internal fun checkBoardScreen(action: Int, webViewId: Int, url: String, title: Int) {
  startFirebase()
  AppPreference.getInstance().setIsSaveLogin(false)
  val activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
  val host = activity.supportFragmentManager.fragments.first().childFragmentManager
  // Only the primary navigation fragment counts here.
  fun shown(): Fragment? = host.primaryNavigationFragment
  fun open(): View {
    idleUntil(30) { shown() is MainFragment }
    shown()!!.findNavController().navigate(action)
    // Waits until navigation has left the main screen, then returns the new screen's root view.
    idleUntil { shown() !is MainFragment }
    return shown()!!.requireView()
  }

  var screen = open()
  val web = screen.requireViewById<WebView>(webViewId)
  val progress = screen.requireViewById<View>(R.id.progress_bar)
  // The board's address must already be loaded when the screen first shows.
  assertEquals(url, shadowOf(web).lastLoadedUrl)
  assertEquals(activity.getString(title), screen.requireViewById<TextView>(R.id.other_toolbar_title).text.toString())
  shadowOf(web).webViewClient.onPageStarted(web, url, null)
  idleUntil { progress.visibility == View.VISIBLE }
  shadowOf(web).webViewClient.onPageFinished(web, url)
  idleUntil { progress.visibility == View.GONE }

  // Two history entries give the first back press a page to return to: it calls goBack once and
  // the URL is the board's base page again.
  shadowOf(web).pushEntryToHistory(url)
  shadowOf(web).pushEntryToHistory("$url&idx=1")
  activity.onBackPressedDispatcher.onBackPressed()
  idleUntil { shadowOf(web).goBackInvocations == 1 }
  assertEquals(url, web.url)
  activity.onBackPressedDispatcher.onBackPressed()
  // open() first waits for the main screen, which proves the second back press left the board; the
  // board is then opened again to test the exit button.
  screen = open()
  screen.requireViewById<View>(R.id.other_toolbar_exit).performClick()
  idleUntil { shown() is MainFragment }
}

@RunWith(RobolectricTestRunner::class)
class NoticeFragmentTest {
  @Test
  fun noticeBoard() = checkBoardScreen(
    R.id.action_mainFragment_to_noticeFragment, R.id.notice_webview,
    "https://app-board.example:441/app_board/board.asp?tab=4&platform=android", R.string.menu_notice
  )
}
