/*
 * Runs PermissionChecker on a bare AppCompatActivity with a custom list holding one required and
 * one optional permission. check() starts the flow and idles once. click() presses a button in the
 * PermissionDialogFragment's dialog. answer() plays the system's reply to the last permission
 * request. Every reported outcome is appended to results, so a test can see both which result came
 * and that none came.
 */
package com.braterex.tv88.view.intro

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.RECORD_AUDIO
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.braterex.tv88.R
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.permission.PermissionChecker
import com.braterex.tv88.permission.PermissionResult
import com.braterex.tv88.permission.PermissionTodoList
import com.braterex.tv88.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The intro's permission step with a list that has a required permission (the app's own list has none). */
@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {
  private val list = object : PermissionTodoList {
    override val requirePermissions = arrayOf(CALL_PHONE)
    override val optionalPermissions = arrayOf(RECORD_AUDIO)
  }
  /**
   * The activity is built on first use and then shared by every check() in a test, so a grant
   * stored by one check is seen by the next.
   */
  private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
  private val results = mutableListOf<PermissionResult>()

  private fun check() {
    // Each call makes a new checker, so anything that carries over between calls is stored outside
    // it.
    PermissionChecker(activity, list).setAppName("88TV").setResultListener { results += it }.check()
    idleUntil { true }
  }

  private fun click(id: Int) {
    // The !! makes the test fail if the fragment has no dialog.
    val dialog = (activity.supportFragmentManager.findFragmentByTag("PermissionDialogFragment") as DialogFragment).dialog!!
    dialog.requireViewById<View>(id).performClick()
    idleUntil { true }
  }

  /** Answers the system's permission request with the given results, in the requested order. */
  private fun answer(vararg grants: Int) {
    val request = shadowOf(activity).lastRequestedPermission
    // The required permission is requested before the optional one, and the grants passed to
    // answer() follow that order.
    assertEquals(listOf(CALL_PHONE, RECORD_AUDIO), request.requestedPermissions.toList())
    // Robolectric does not call onRequestPermissionsResult on its own, so the test calls it with
    // the request's code.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants)
    idleUntil { true }
  }

  @Test
  fun denyInTheDialogReportsDenied() {
    check()
    assertTrue(shownTexts(latestDialog()!!.window!!.decorView).contains("88TV 이용을 위해 아래 권한을 허용해 주세요."))
    click(R.id.permission_deny)
    (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    idleUntil { results.isNotEmpty() }
    assertEquals(listOf(PermissionResult.DENIED), results)
    assertNull(latestDialog())
  }

  @Test
  fun grantNeedsOnlyTheRequiredPermissionAndIsStored() {
    check()
    click(R.id.permission_grant)
    // The required permission is refused and the optional one granted.
    answer(PERMISSION_DENIED, PERMISSION_GRANTED)
    // required one refused for good: the settings hint, no result
    assertTrue(shownTexts(latestDialog()!!.window!!.decorView).any { it.startsWith("필수 권한을 승인하셔야") })
    assertEquals(emptyList<PermissionResult>(), results)
    latestDialog()!!.dismiss()

    click(R.id.permission_grant)
    // The shadow grant makes later permission checks see the permission as held, matching the
    // GRANTED answer that follows.
    shadowOf(activity.application).grantPermissions(CALL_PHONE)
    // Refusing the optional permission does not keep GRANTED from being reported.
    answer(PERMISSION_GRANTED, PERMISSION_DENIED)
    assertEquals(listOf(PermissionResult.GRANTED), results)
    assertNull(latestDialog())
    // the dialog is gone, and so is its hold on the back key
    activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(activity.isFinishing)

    // the stored grant answers without a dialog while the permission is held, not once it is revoked
    check()
    assertEquals(listOf(PermissionResult.GRANTED, PermissionResult.GRANTED), results)
    assertNull(latestDialog())
    // After the permission is revoked, the next check shows the dialog again and reports nothing.
    shadowOf(activity.application).denyPermissions(CALL_PHONE)
    check()
    assertEquals(2, results.size)
    assertTrue(shownTexts(latestDialog()!!.window!!.decorView).contains("88TV 이용을 위해 아래 권한을 허용해 주세요."))
  }
}
