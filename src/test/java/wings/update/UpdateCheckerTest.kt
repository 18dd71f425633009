/*
 * Writes one updates.json entry keyed by the update app id and the package name, builds a new
 * activity and runs UpdateChecker.check. It waits until the go-on callback fires or a dialog
 * appears. The tests then read the dialog's texts and buttons, the intent it started and whether
 * the activity is finishing. restore writes back the file's seed text after each test, so the stub
 * server's file ends as it began.
 */
package wings.update

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.shownTexts
import com.braterex.tv88.stubFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Outcomes of the update check against the stub server's updates.json (the app's versionName is 1.0.0). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
  private val updates = stubFile("updates.json")
  /**
   * Read when JUnit creates the instance, which it does for each test, so every test restores the
   * same seed.
   */
  private val seed = updates.readText()
  private lateinit var activity: AppCompatActivity
  private var calledBack = false

  @After
  fun restore() = updates.writeText(seed)

  /** Serves [entry] as this app's version_check.json and runs the check; returns the dialog it shows, if any. */
  private fun check(entry: String): AlertDialog? {
    updates.writeText("""{"YOUR_UPDATE_APP_ID": {"com.braterex.tv88": $entry}}""")
    calledBack = false
    // A new activity per check keeps the finishing state and started intents of an earlier check
    // out of this one.
    activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    UpdateChecker.check(activity, "YOUR_UPDATE_APP_ID") { calledBack = true }
    // Either outcome ends the wait: when no dialog appears, the callback must have fired.
    idleUntil { calledBack || latestDialog() != null }
    return latestDialog() as AlertDialog?
  }

  private fun version(version: String) = check("""{"version": "$version", "maintenance": false, "maintenanceUrl": "", "message": ""}""")

  private fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    idleUntil { true }
  }

  private fun assertStoreOpened() {
    // The store page is addressed by the app's package name through the market scheme.
    assertEquals("market://details?id=com.braterex.tv88", shadowOf(activity).nextStartedActivity.dataString)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun versionRule() {
    // not newer (a missing part counts as 0): go on without a dialog
    for (notNewer in listOf("1.0", "0.9.9")) {
      assertNull(version(notNewer))
      assertTrue(calledBack)
    }
    // a later part newer: Should, "later" goes on
    version("1.0.1")!!.apply {
      assertTrue(shownTexts(window!!.decorView).contains("새로운 버전이 있습니다. 업데이트 하시겠습니까?"))
      press(DialogInterface.BUTTON_NEGATIVE)
    }
    assertTrue(calledBack)
    assertFalse(activity.isFinishing)
    // the major part newer: Must, only the store
    version("2.0.0")!!.apply {
      assertTrue(shownTexts(window!!.decorView).contains("새로운 버전으로 업데이트 후 이용해 주세요."))
      assertFalse(getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
      press(DialogInterface.BUTTON_POSITIVE)
    }
    assertFalse(calledBack)
    assertStoreOpened()
  }

  @Test
  fun maintenanceShowsItsMessageThenOpensItsPageAndStops() {
    check("""{"version": "1.0.0", "maintenance": true, "maintenanceUrl": "https://web.example/stop", "message": "점검 중입니다"}""")!!.apply {
      assertTrue(shownTexts(window!!.decorView).contains("점검 중입니다"))
      press(DialogInterface.BUTTON_POSITIVE)
    }
    assertFalse(calledBack)
    assertEquals("https://web.example/stop", shadowOf(activity).nextStartedActivity.dataString)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun failedRequestGoesOn() {
    updates.writeText("{}")
    // Called directly rather than through check, which would overwrite the emptied file with an
    // entry.
    activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    UpdateChecker.check(activity, "YOUR_UPDATE_APP_ID") { calledBack = true }
    idleUntil { calledBack } // 404
    assertNull(check("\"not an update\"")) // unreadable answer
    assertTrue(calledBack)
  }
}
