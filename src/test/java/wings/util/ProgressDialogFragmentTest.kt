/*
 * Shows two ProgressDialogFragments in turn on one activity, reads each dialog's visible texts,
 * dismisses it and waits until no dialog remains.
 */
package wings.util

import androidx.appcompat.app.AppCompatActivity
import com.braterex.tv88.idleUntil
import com.braterex.tv88.latestDialog
import com.braterex.tv88.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressDialogFragmentTest {
  @Test
  fun showsTitleAndMessageOrOnlyTheDefaultMessage() {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    fun show(dialog: ProgressDialogFragment): List<String> {
      dialog.show(activity.supportFragmentManager, null)
      idleUntil { latestDialog() != null }
      // Waiting for the dialog to go keeps the next show from reading this one.
      return shownTexts(latestDialog()!!.window!!.decorView).also { dialog.dismiss(); idleUntil { latestDialog() == null } }
    }
    assertEquals(listOf("확인 중", "잠시만요"), show(ProgressDialogFragment.Builder().setTitle("확인 중").setMessage("잠시만요").build()))
    // With nothing set, only the default message shows and no title text.
    assertEquals(listOf("잠시만 기다려 주세요..."), show(ProgressDialogFragment.Builder().build()))
    // once dismissed, the dialogs no longer hold the back key
    activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(activity.isFinishing)
  }
}
