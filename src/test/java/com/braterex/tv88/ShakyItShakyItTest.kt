/*
 * Checks the shake-to-report feature under Robolectric. A fake accelerometer is registered before
 * each test, and shake() feeds it two strong readings. report() fills in the dialog that appears
 * and reads back the post that the stub server recorded in slack_posts.json. The first test
 * toggles the Setting switch on the real NewActivity screen, so a report may open only while the
 * switch is on. The second test sets the preference directly and logs a user in through the Hilt
 * entry point to check the report's user line. Posts are matched by title, so each test uses a
 * distinct title.
 */
package com.braterex.tv88

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.braterex.tv88.etc.preference.AppPreference
import com.braterex.tv88.model.login.AnalData
import com.braterex.tv88.model.login.UserInfoEntryPoint
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import com.braterex.tv88.view.setting.SettingFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import wings.smartpush.SmartPush

/** A shake, while the Setting "shaky" switch is on, posts a report to the configured Slack channels. */
@RunWith(RobolectricTestRunner::class)
class ShakyItShakyItTest {
  private val app = ApplicationProvider.getApplicationContext<AppApplication>()
  private val sensorManager = app.getSystemService(SensorManager::class.java)
  /**
   * The shadow sensor has to be added to the sensor manager before any screen registers a
   * listener, or the app finds no accelerometer to listen to.
   */
  private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

  @Before
  fun addAccelerometer() {
    shadowOf(sensorManager).addSensor(accelerometer)
  }

  @Test
  fun shakeWithSwitchOnSendsReportAndWithSwitchOffNothing() {
    // The switch starts off, so the first click below turns it on. With no saved login, the
    // expected report below carries no UserInfo line.
    AppPreference.getInstance().shakyState = false
    AppPreference.getInstance().isSaveLogin = false
    startFirebase()
    val activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.fragments.first() as NavHostFragment
    // The wait is 30 seconds because the intro has to finish before MainFragment exists.
    idleUntil(30) { host.childFragmentManager.fragments.any { it is MainFragment } }
    host.navController.navigate(R.id.action_mainFragment_to_settingFragment)
    idleUntil { host.childFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
    val shakySwitch = activity.findViewById<View>(R.id.setting_shaky_active)!!

    // This click turns the switch on from the false set above, so the next shake opens the report
    // dialog.
    shakySwitch.performClick()
    val text = report(activity, "Shake on", "it froze")
    // Every line except UserMessage comes from the build, from Robolectric's Build values or from
    // SmartPush, so only the message depends on what the test typed.
    assertEquals(
      "OS: Android ${Build.VERSION.RELEASE}\nVersion: 1.0.0(1)\nPackageName: com.braterex.tv88\n" +
        "DeviceModel: ${Build.MODEL}\nSmartPushDeviceID: ${SmartPush.loadDeviceIdentifier(app)}\n" +
        "UserMessage: it froze\n",
      text,
    )

    // The second click turns the switch off again, so a shake must leave no dialog showing.
    shakySwitch.performClick()
    shake()
    assertNull(latestDialog())
  }

  @Test
  fun reportOfLoggedInUserNamesNicknameAndPaidState() {
    EntryPointAccessors.fromApplication(app, UserInfoEntryPoint::class.java).userInfo()
      .login("member01", "FirstMember", listOf(AnalData("analyst1", "Analyst One")))
    AppPreference.getInstance().shakyState = true
    // A plain Activity with no app screen is used: once shakyState is true, the shake is expected
    // to open the report here too.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    val text = report(activity, "Logged in", "no sound")
    // Passing text as the assertion message prints the whole report on failure. Only the tail is
    // compared, since the earlier lines depend on the device.
    assertTrue(text, text.endsWith("\nUserInfo: FirstMember | FreeUser: False\nUserMessage: no sound\n"))
  }

  /** Shakes, fills in and sends the report dialog; returns the text of the post the Slack stub recorded. */
  private fun report(activity: Activity, title: String, message: String): String {
    shake()
    val dialog = latestDialog() as AlertDialog
    // The fields are found by walking the dialog's view tree: the first EditText takes the title
    // and the second takes the message.
    val fields = editTexts(dialog.window!!.decorView)
    fields[0].setText(title)
    fields[1].setText(message)
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    var post: JsonObject? = null
    // The stub server writes the post outside the main looper, so it is polled for up to 20
    // seconds. Matching on the title skips posts left by other tests.
    idleUntil(20) {
      post = posts().map { it.asJsonObject }.firstOrNull { it["title"].asString == title }
      post != null
    }
    assertEquals("app-report", post!!["channels"].asString)
    assertTrue(post!!["fileSize"].asInt > 0)
    return post!!["text"].asString
  }

  private fun shake() {
    // Two readings of 30 on x are sent in a row, well above the 9.8 of gravity on z. idleUntil {
    // true } then idles the main looper once so the dialog can show.
    repeat(2) {
      shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(30f, 0f, 9.8f)).build()
      )
    }
    idleUntil { true }
  }

  /**
   * A missing file means nothing has been posted yet, so an empty array is returned instead of
   * failing.
   */
  private fun posts(): JsonArray =
    stubFile("slack_posts.json").takeIf { it.exists() }?.let { JsonParser().parse(it.readText()).asJsonArray } ?: JsonArray()

  private fun editTexts(view: View): List<EditText> = when (view) {
    is EditText -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
    else -> emptyList()
  }
}
