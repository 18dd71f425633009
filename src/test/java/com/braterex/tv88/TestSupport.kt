/*
 * Holds the helpers shared by the Robolectric tests. startFirebase readies Firebase before an
 * activity that uses it is built. idleUntil drives the main looper while polling a condition. The
 * view helpers read texts and dialogs, and stubFile and stubJson reach the stub server's data
 * directory, which the tests read and rewrite while the server answers from it.
 */
package com.braterex.tv88

import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts Firebase as a device would: through its provider, and with its sessions service bound for real
 * (Robolectric installs no providers and binds services to no binder).
 */
fun startFirebase() {
  val app = ApplicationProvider.getApplicationContext<Application>()
  @Suppress("UNCHECKED_CAST")
  val service = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
  val binder = Robolectric.setupService(service).onBind(Intent(app, service))
  shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), binder)
  // Any FirebaseApp left from an earlier test is dropped, so the provider's start initializes one
  // for this test's application.
  FirebaseApp.clearInstancesForTest()
  Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.braterex.tv88.firebaseinitprovider")
}

/** Idles the main looper until [condition] holds; fails after [seconds]. */
fun idleUntil(seconds: Int = 10, condition: () -> Boolean) {
  // The deadline uses the wall clock, not looper time, because the stub server and background
  // threads advance in real time.
  val deadline = System.currentTimeMillis() + seconds * 1000L
  while (true) {
    // Each round runs every due main-looper task before testing the condition, so idleUntil { true
    // } amounts to one idle.
    shadowOf(Looper.getMainLooper()).idle()
    if (condition()) return
    check(System.currentTimeMillis() < deadline) { "condition not met in ${seconds}s" }
    // The short sleep gives background threads time to post their results before the next idle.
    Thread.sleep(20)
  }
}

/** The texts of the shown TextViews (buttons included) below [view]. */
fun shownTexts(view: View): List<String> = when {
  // A view that is not shown hides all of its children, so the walk stops there.
  !view.isShown -> emptyList()
  // Buttons extend TextView, so their labels are collected here too.
  view is TextView -> listOf(view.text.toString())
  view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
  else -> emptyList()
}

/**
 * ShadowDialog keeps the last dialog created even after it is dismissed; the isShowing filter
 * makes null mean that no dialog is on screen.
 */
fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** A file of the stub server's working data (system property stub.data). */
fun stubFile(name: String) = File(System.getProperty("stub.data"), name)

/**
 * asJsonObject throws if the file's top level is not a JSON object.
 */
fun stubJson(name: String) = JsonParser().parse(stubFile(name).readText()).asJsonObject
