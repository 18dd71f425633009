/*
 * Runs the app's start path once and records what it ends on. Firebase is started as on a device
 * and NewActivity is built. The main looper is then idled until either MainFragment exists or a
 * dialog other than the intro's progress dialog is showing. The visible texts of the screen and of
 * any dialog are printed, and both are drawn into one bitmap that is saved as a PNG. GraphicsMode
 * NATIVE makes draw() produce real pixels.
 */
package com.braterex.tv88

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.DialogFragment
import com.braterex.tv88.view.MainFragment
import com.braterex.tv88.view.NewActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches NewActivity as a launcher would, with the stub server answering;
 * once the intro is done (main screen, or a dialog of the update check) prints what the screen shows and
 * saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
  @Test
  fun start() {
    startFirebase()
    val activity = Robolectric.buildActivity(NewActivity::class.java).setup().get()
    val host = activity.supportFragmentManager.fragments.first().childFragmentManager
    idleUntil(30) {
      val progress = (host.findFragmentByTag("IntroFragment") as? DialogFragment)?.dialog
      // While the intro loads, its progress dialog is itself the latest dialog, so it is excluded;
      // otherwise the wait would end before the intro does.
      host.fragments.any { it is MainFragment } || latestDialog().let { it != null && it != progress }
    }
    val window = activity.window.decorView
    val dialog = latestDialog()?.window?.decorView
    println("screen: " + shownTexts(window))
    dialog?.let { println("dialog: " + shownTexts(it)) }
    // The size follows the configured qualifiers: 360 by 640 dp at xhdpi (2x) gives a 720 by 1280
    // pixel bitmap.
    val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    window.draw(canvas)
    dialog?.let {
      // The dialog's decor view has no position inside the activity window, so the canvas is
      // shifted to draw it centred over the screen.
      canvas.translate((window.width - it.width) / 2f, (window.height - it.height) / 2f)
      it.draw(canvas)
    }
    File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("saved: target/start-screen.png")
  }
}
