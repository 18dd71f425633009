/*
 * Tests sign-up in JoinActivity against the stub server's users.json and courses.json. It covers
 * the agreement page, the form's filters and inline errors, the id and nickname checks, the
 * server's refusals and failures, and a full sign-up followed by a login. Every check answers
 * through a dialog, so answer() waits for the dialog with the expected message and closes it, and
 * click() idles once after each click. Tests rewrite users.json through stubFile while the form is
 * open, and the server answers from its current contents.
 */
package com.braterex.tv88.view.join

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.braterex.tv88.R
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.startFirebase
import com.braterex.tv88.stubFile
import com.braterex.tv88.stubJson
import com.braterex.tv88.view.login.LoginController
import com.braterex.tv88.view.login.LoginControllerEvent
import com.braterex.tv88.view.login.RecordingWebView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class], instrumentedPackages = ["retrofit2"])
class JoinActivityTest {
  private lateinit var activity: JoinActivity

  /**
   * Retrofit picks its platform by java.vm.name once per class loader: on a device Platform.Android delivers
   * JoinController's callbacks on the main thread. This class runs in a sandbox of its own (instrumentedPackages),
   * whose Retrofit is made to pick the device's platform before anything uses it.
   */
  @Before
  fun setUp() {
    // The list of WebViews made is shared across tests, so it is emptied first.
    RecordingWebView.made.clear()
    val vmName = System.getProperty("java.vm.name")
    // The finally restores the real VM name for all other code; only the loading of Platform must
    // see the changed value.
    System.setProperty("java.vm.name", "Dalvik")
    try {
      Class.forName("retrofit2.Platform")
    } finally {
      System.setProperty("java.vm.name", vmName)
    }
  }

  private fun <T : View> v(id: Int): T = activity.requireViewById(id)
  private fun click(id: Int) {
    v<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle() // ButterKnife takes the next click after a frame
  }
  private fun type(id: Int, text: String) = v<EditText>(id).setText(text)
  private fun string(id: Int) = activity.getString(id)

  /** Waits for the dialog saying [message] and closes it with its button. */
  private fun answer(message: String) {
    var dialog: AlertDialog? = null
    idleUntil {
      dialog = latestDialog() as? AlertDialog
      // The wait ends only when the latest showing dialog has exactly this message. A dialog with
      // another text makes the test time out after the default 10 s.
      dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
    }
    // Every message dialog here is closed with its negative button.
    dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    idleUntil { !dialog!!.isShowing }
  }

  private fun courses() =
    v<ViewGroup>(R.id.join_course_group).children.flatMap { (it as ViewGroup).children }.map { it as RadioButton }.toList()

  private fun openJoinForm() {
    activity = Robolectric.buildActivity(JoinActivity::class.java).setup().get()
    // Both terms must be checked before Next; the first test shows the dialog that Next raises
    // otherwise.
    click(R.id.agreement_provision_check)
    click(R.id.agreement_useguide_check)
    click(R.id.agreement_next)
    idleUntil { activity.findViewById<ViewGroup>(R.id.join_course_group)?.childCount == 3 } // the course rows, once jc.asp answered
  }

  /**
   * The defaults are the success answers; error tests pass the failure strings instead.
   */
  private fun checkIdAndNick(id: String, nick: String, idAnswer: Int = R.string.join_id_useable, nickAnswer: Int = R.string.join_nick_userable) {
    type(R.id.join_id, id)
    click(R.id.join_id_check)
    answer(string(idAnswer))
    type(R.id.join_nick, nick)
    click(R.id.join_nick_check)
    answer(string(nickAnswer))
  }

  @Test
  fun agreementNeedsBothTermsAndCancelCloses() {
    activity = Robolectric.buildActivity(JoinActivity::class.java).setup().get()
    assertEquals(string(R.string.join), v<TextView>(R.id.other_toolbar_title).text.toString())
    // With no terms checked, Next names the provision term first.
    click(R.id.agreement_next)
    answer(string(R.string.agreement_provision_check))
    click(R.id.agreement_provision_check)
    click(R.id.agreement_useguide_check)
    // A second click on the row clears its checkbox again.
    click(R.id.agreement_useguide_check)
    assertTrue(v<CheckBox>(R.id.agreement_provision_checkbox).isChecked)
    assertFalse(v<CheckBox>(R.id.agreement_useguide_checkbox).isChecked)
    click(R.id.agreement_next)
    answer(string(R.string.agreement_useguide_check))
    click(R.id.agreement_cancel)
    assertTrue(activity.isFinishing)
  }

  @Test
  fun newMemberJoinsAndThenLogsIn() {
    startFirebase()
    openJoinForm()
    assertTrue(courses().isNotEmpty())
    // The buttons carry the labels from courses.json, in the same order.
    assertEquals(JsonParser().parse(stubFile("courses.json").readText()).asJsonArray.map { it.asString }, courses().map { it.text.toString() })
    type(R.id.join_name, "Lee")
    checkIdAndNick("tljoin1", "NewMember")
    type(R.id.join_pw, "abcd123!")
    type(R.id.join_pw_check, "abcd123!")
    type(R.id.join_phonenumber2, "1234")
    // Four digits in the middle part move the focus to the last part.
    assertTrue("a full middle part moves on", v<EditText>(R.id.join_phonenumber3).isFocused)
    type(R.id.join_phonenumber3, "5678")
    click(R.id.join_sms_confirm)
    val etc = v<EditText>(R.id.join_course_etc_input)
    // Choosing this course enables the extra text field, whose value is stored as courseEtc.
    courses().first { it.text == "기타" }.performClick()
    assertTrue(etc.isEnabled)
    etc.performClick()
    assertFalse("a tap on the extra field keeps sign-up open", activity.isFinishing)
    etc.setText("지인")
    click(R.id.join_action_btn)
    idleUntil { activity.isFinishing }
    assertEquals(string(R.string.join_success), ShadowToast.getTextOfLatestToast())

    // The stored phone joins a first part the form supplies with the two typed parts.
    val user = stubJson("users.json").getAsJsonObject("users").getAsJsonObject("tljoin1")
    assertEquals(listOf("Lee", "NewMember", "010-1234-5678", "Y", "기타", "지인"),
      listOf("name", "nickname", "phone", "sms", "course", "courseEtc").map { user[it].asString })
    var event: LoginControllerEvent? = null
    LoginController.login(activity, "tljoin1", "abcd123!") { event = it }
    // Without this, the web part of the login never finishes and no event arrives.
    RecordingWebView.finishWebLogin(true)
    idleUntil { event != null }
    assertEquals(LoginControllerEvent.Success, event)
  }

  private fun addUser(id: String, nickname: String) {
    val data = stubJson("users.json")
    // An entry with only a nickname is enough for both the id and the nickname to count as taken.
    data.getAsJsonObject("users").add(id, JsonObject().apply { addProperty("nickname", nickname) })
    stubFile("users.json").writeText(data.toString())
  }

  @Test
  fun formRulesAndServerRefusalsShowTheirMessages() {
    addUser("tlother", "TakenNick")
    openJoinForm()
    click(R.id.join_action_btn)
    answer(string(R.string.join_empty))
    type(R.id.join_name, "Lee")
    type(R.id.join_id, "member01")
    click(R.id.join_id_check)
    // member01 already exists in users.json, so the id check refuses it.
    answer(string(R.string.join_id_check_useless))
    type(R.id.join_nick, "TakenNick")
    click(R.id.join_nick_check)
    answer(string(R.string.join_nick_check_useless))
    // A refused check leaves the id unchecked, so sign-up asks for the id check before anything
    // else.
    click(R.id.join_action_btn)
    answer(string(R.string.join_id_check))

    checkIdAndNick("tltaken", "TakenLater")
    // "abc1!" has 5 characters and fails the length rule; "abcdefgh" has the length but no digit
    // or sign.
    for ((pw, message) in listOf("abc1!" to R.string.join_pw_length, "abcdefgh" to R.string.join_pw_filter_check)) {
      type(R.id.join_pw, pw)
      click(R.id.join_action_btn)
      answer(string(message))
    }
    type(R.id.join_pw, "abcd123!")
    type(R.id.join_pw_check, "abcd1234!")
    click(R.id.join_action_btn)
    answer(string(R.string.join_pw_incorrect))
    type(R.id.join_pw_check, "abcd123!")
    // A middle part of 2 digits is rejected; the 3 digits typed later are accepted.
    type(R.id.join_phonenumber2, "12")
    type(R.id.join_phonenumber3, "5678")
    click(R.id.join_action_btn)
    answer(string(R.string.join_hp_error))

    addUser("tltaken", "Other") // someone takes the id between its check and the sign-up
    type(R.id.join_phonenumber2, "123")
    click(R.id.join_action_btn)
    answer(string(R.string.join_user_useless))
    // A refusal from the server keeps the form open for another try.
    assertFalse(activity.isFinishing)

    // an id or nickname edited after its check is checked again
    type(R.id.join_id, "tlagain")
    click(R.id.join_action_btn)
    answer(string(R.string.join_id_check))
    click(R.id.join_id_check)
    answer(string(R.string.join_id_useable))
    // Going back to a taken nickname also undoes the earlier successful nickname check.
    type(R.id.join_nick, "TakenNick")
    click(R.id.join_action_btn)
    answer(string(R.string.join_nick_check))
  }

  @Test
  fun serverErrorStatusesShowTheApiFailures() {
    startFirebase()
    val users = stubFile("users.json").readText()
    fun serverFails(fails: Boolean) = stubFile("users.json").writeText(if (fails) "{" else users) // api.example answers 500
    try {
      serverFails(true)
      openJoinForm()
      // While the server fails, no course rows appear and each check shows its API-failure message
      // instead of taken or usable.
      assertTrue("no course buttons", courses().isEmpty())
      checkIdAndNick("tlerror", "ErrorNick", R.string.join_id_check_fail_api, R.string.join_nick_check_fail_api)

      serverFails(false)
      type(R.id.join_name, "Lee")
      checkIdAndNick("tlerror", "ErrorNick")
      listOf(R.id.join_pw to "abcd123!", R.id.join_pw_check to "abcd123!", R.id.join_phonenumber2 to "1234", R.id.join_phonenumber3 to "5678")
        .forEach { (id, text) -> type(id, text) }
      serverFails(true)
      click(R.id.join_action_btn)
      answer(string(R.string.join_user_fail_api))
      assertFalse(activity.isFinishing)
    } finally {
      // The real users.json is written back even when an assertion fails, so later tests see the
      // right data.
      serverFails(false)
    }
  }

  @Test
  fun fieldsFilterInputAndShowInlineErrors() {
    openJoinForm()
    val name = v<EditText>(R.id.join_name)
    name.setText("Kim")
    // An append goes through the filter too: the "7" is dropped and "Kim" stays.
    name.append("7")
    type(R.id.join_id, "ABC")
    type(R.id.join_nick, "  ")
    type(R.id.join_pw, " ")
    assertEquals(listOf("Kim", "", "", ""), listOf(R.id.join_name, R.id.join_id, R.id.join_nick, R.id.join_pw).map { v<EditText>(it).text.toString() })

    type(R.id.join_id, "abcd")
    click(R.id.join_id_check)
    answer(string(R.string.join_id_length_error))
    type(R.id.join_nick, "N")
    click(R.id.join_nick_check)
    answer(string(R.string.join_nick_length_error))

    // Focus moves onto the field and then away to another one, which runs the field's on-leave
    // check. The other field is the name field, or the id field when leaving the name.
    fun leave(id: Int): String? {
      v<EditText>(id).requestFocus()
      v<EditText>(if (id == R.id.join_name) R.id.join_id else R.id.join_name).requestFocus()
      return v<EditText>(id).error?.toString()
    }
    type(R.id.join_name, "")
    assertEquals(string(R.string.join_empty), leave(R.id.join_name))
    // The id still holds "abcd" from above: 4 characters fail the length rule, while 5 pass it and
    // only need the check.
    assertEquals(string(R.string.join_id_length), leave(R.id.join_id))
    type(R.id.join_id, "abcde")
    assertEquals(string(R.string.join_id_check), leave(R.id.join_id))
    // The nickname "N" fails the length rule; "Nick" passes it and then needs its check.
    assertEquals(string(R.string.join_nick_length), leave(R.id.join_nick))
    type(R.id.join_nick, "Nick")
    assertEquals(string(R.string.join_nick_check), leave(R.id.join_nick))
    type(R.id.join_pw, "abcdefgh")
    assertEquals(string(R.string.join_pw_filter_check), leave(R.id.join_pw))
    type(R.id.join_pw, "abcd123!")
    // A password that meets every rule leaves no error.
    assertEquals(null, leave(R.id.join_pw))
    type(R.id.join_pw_check, "abcd123")
    assertEquals(string(R.string.join_pw_incorrect), leave(R.id.join_pw_check))
  }
}
